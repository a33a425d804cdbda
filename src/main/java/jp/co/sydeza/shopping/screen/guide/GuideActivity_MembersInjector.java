/*
 * Assigns the injected controller straight into the activity's public field.
 */
package jp.co.sydeza.shopping.screen.guide;

public final class GuideActivity_MembersInjector {

    public static void injectController(GuideActivity activity, GuideController controller) {
        activity.controller = controller;
    }

}
