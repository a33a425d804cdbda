/*
 * Sets the activity's controller field to the given ReorderMyShopsController, with no checks.
 */
package jp.co.sydeza.shopping.screen.setting.reordermyshops;

public final class ReorderMyShopsActivity_MembersInjector {
    public static void injectController(ReorderMyShopsActivity instance, ReorderMyShopsController controller) {
        instance.controller = controller;
    }
}
