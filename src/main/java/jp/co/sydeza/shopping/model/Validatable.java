/*
 * Checks an object's fields, throwing InvalidDataException on bad data.
 */
package jp.co.sydeza.shopping.model;

import jp.co.sydeza.shopping.exception.InvalidDataException;

public interface Validatable {
    boolean validate() throws InvalidDataException;
}
