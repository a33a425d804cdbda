/*
 * Describes a drawer entry: title, URL, type code and badge visibility.
 */
package jp.co.sydeza.shopping.model;

public interface DrawerMenuItem {
    String getTitle();
    String getUrl();
    int getType();
    boolean getIsBadgeVisible();
    void setIsBadgeVisible(boolean isVisible);
}
