/*
 * Lets picker items supply a name as an int through getNameResId.
 */
package jp.co.sydeza.shopping.model;

public interface PickerSelectable {
    int getNameResId();
}
