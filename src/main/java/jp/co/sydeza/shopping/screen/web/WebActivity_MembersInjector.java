/*
 * Assigns the injected WebController to WebActivity's controller field.
 */
package jp.co.sydeza.shopping.screen.web;

public final class WebActivity_MembersInjector {
    public static void injectController(WebActivity instance, WebController controller) {
        instance.controller = controller;
    }
}
