/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package jp.co.sydeza.shopping.exception;

public class InvalidDataException extends RuntimeException {
    public InvalidDataException(String detailMessage) {
        super(detailMessage);
    }
}
