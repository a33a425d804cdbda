/*
 * Sets the activity's controller field to the given SelectMyShopsController, with no checks.
 */
package jp.co.sydeza.shopping.screen.setting.selectmyshops;

public final class SelectMyShopsActivity_MembersInjector {
    public static void injectController(SelectMyShopsActivity instance, SelectMyShopsController controller) {
        instance.controller = controller;
    }
}
