/*
 * A static helper that assigns an injected ShopManager straight into the service's public field.
 */
package jp.co.sydeza.shopping.service;

import jp.co.sydeza.shopping.manager.ShopManager;

public final class ShopMasterService_MembersInjector {
  public static void injectShopManager(
      ShopMasterService instance, ShopManager shopManager) {
    instance.shopManager = shopManager;
  }
}
