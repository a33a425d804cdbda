/*
 * Sets the injected controller straight onto the activity's public field.
 */
package jp.co.sydeza.shopping.screen.search.option;

public final class SearchOptionActivity_MembersInjector {
  public static void injectController(
      SearchOptionActivity instance, SearchOptionController controller) {
    instance.controller = controller;
  }
}
