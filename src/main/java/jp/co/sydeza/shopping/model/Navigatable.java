/*
 * Implemented by items that expose a URL to navigate to, such as Shop.
 */
package jp.co.sydeza.shopping.model;

public interface Navigatable {
    String getUrl();
}
