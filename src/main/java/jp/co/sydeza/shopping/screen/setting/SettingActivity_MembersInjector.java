/*
 * Assigns the given SettingController to the activity's public controller field.
 */
package jp.co.sydeza.shopping.screen.setting;

public final class SettingActivity_MembersInjector {
  public static void injectController(SettingActivity instance, SettingController controller) {
    instance.controller = controller;
  }
}
