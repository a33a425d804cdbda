/*
 * Sets the controller field of a ShopListActivity to the given instance.
 */
package jp.co.sydeza.shopping.screen.shoplist;

public final class ShopListActivity_MembersInjector {
  public static void injectController(ShopListActivity instance, ShopListController controller) {
    instance.controller = controller;
  }
}
