/*
 * View side of the guide: the controller calls closeScreen once the guide is dismissed.
 */
package jp.co.sydeza.shopping.screen.guide;

import jp.co.sydeza.shopping.screen.base.Screen;

public interface GuideScreen extends Screen {
    void closeScreen();
}
