/*
 * Sets the injected controller straight onto the activity's public field.
 */
package jp.co.sydeza.shopping.screen.search.result;

public final class SearchResultActivity_MembersInjector {
  public static void injectController(
      SearchResultActivity instance, SearchResultController controller) {
    instance.controller = controller;
  }
}
