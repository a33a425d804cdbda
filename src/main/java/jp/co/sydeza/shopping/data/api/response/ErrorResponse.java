/*
 * Plain holder for an API error message, with no validation.
 */
package jp.co.sydeza.shopping.data.api.response;

public final class ErrorResponse {
  public String message;
}
