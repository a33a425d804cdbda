/*
 * Static helper that writes an injected SydezaAppStateManager into a SydezaApplication's public
 * field.
 */
package jp.co.sydeza.shopping;

public final class SydezaApplication_MembersInjector {

  public static void injectSydezaAppStateManager(SydezaApplication instance,
      SydezaAppStateManager sydezaAppStateManager) {
    instance.sydezaAppStateManager = sydezaAppStateManager;
  }
}
