/*
 * Sets the controller field of a TopActivity to the given instance.
 */
package jp.co.sydeza.shopping.screen.top;

public final class TopActivity_MembersInjector {
  public static void injectController(TopActivity instance, TopController controller) {
    instance.controller = controller;
  }
}
