/*
 * Handles close and back the same way. It stores false for should-show-guide in the key-value
 * service, then tells the current screen to close, so the guide is marked seen before the activity
 * finishes.
 */
package jp.co.sydeza.shopping.screen.guide;

import jp.co.sydeza.shopping.data.kvs.KvsService;
import jp.co.sydeza.shopping.screen.base.Controller;

public class GuideController extends Controller<GuideScreen> {

    public final KvsService kvsService;

    public GuideController(KvsService kvsService) {
        this.kvsService = kvsService;
    }

    public void onClickClose() {
        markAsShowGuide();
    }

    public void onBackPressed() {
        markAsShowGuide();
    }

    public final void markAsShowGuide() {
        kvsService.putShouldShowGuide(false);
        getScreen().closeScreen();
    }
}
