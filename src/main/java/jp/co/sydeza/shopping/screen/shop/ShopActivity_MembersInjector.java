/*
 * Assigns the given ShopController directly to a ShopActivity's public controller field.
 */
package jp.co.sydeza.shopping.screen.shop;

public final class ShopActivity_MembersInjector {
  public static void injectController(ShopActivity instance, ShopController controller) {
    instance.controller = controller;
  }
}
