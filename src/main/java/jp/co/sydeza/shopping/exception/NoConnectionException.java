/*
 * Checked exception with no message or fields, so callers must catch or declare it.
 */
package jp.co.sydeza.shopping.exception;

public class NoConnectionException extends Exception {
}
