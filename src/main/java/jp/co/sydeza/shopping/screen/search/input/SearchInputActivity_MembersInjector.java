/*
 * Assigns the activity's controller field directly, so that field must stay visible to this
 * package.
 */
package jp.co.sydeza.shopping.screen.search.input;

public final class SearchInputActivity_MembersInjector {
  public static void injectController(final SearchInputActivity instance, final SearchInputController controller) {
    instance.controller = controller;
  }
}
