/*
 * Checks how app URLs are classified and compared. NavigationHost.eval maps a URL to a host by its
 * scheme and host. NavigationUrl reads the id parameter of shop URLs and decides whether a move
 * between two URLs is needed, and NavigationResolver refuses hosts it cannot resolve.
 */
package jp.co.sydeza.shopping.navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class NavigationUrlTest {

    @Test
    public void hostsAreReadFromTheSchemeAndHost() {
        assertEquals(NavigationHost.Web, NavigationHost.eval("https://www.shop.example/a"));
        assertEquals(NavigationHost.ShopInfo, NavigationHost.eval("sydeza://shop?id=x"));
        assertEquals(NavigationHost.SelectMyShops, NavigationHost.eval("sydeza://select-my-shops"));
        assertEquals(NavigationHost.DeleteViewHistory, NavigationHost.eval(NavigationHost.DeleteViewHistory.getUrl()));
        // An unrecognized app host, another scheme, text without a scheme and null all give
        // Unknown rather than throwing.
        assertEquals(NavigationHost.Unknown, NavigationHost.eval("sydeza://cart"));
        assertEquals(NavigationHost.Unknown, NavigationHost.eval("mailto:a@shop.example"));
        assertEquals(NavigationHost.Unknown, NavigationHost.eval("no scheme"));
        assertEquals(NavigationHost.Unknown, NavigationHost.eval(null));
    }

    @Test
    public void shopIdAndWhetherToMove() {
        NavigationUrl music = new NavigationUrl("sydeza://shop?id=music");
        assertEquals("music", music.getId());
        assertNull(new NavigationUrl("sydeza://shop").getId());
        // The id is read only from shop URLs; the id parameter of a shop-list URL is ignored.
        assertNull(new NavigationUrl("sydeza://shop-list?id=music").getId());

        // A move between shop URLs is needed only when the ids differ; the same setting URL gives
        // no move, while two equal web URLs still do.
        assertTrue(music.shouldNavigateTo(NavigationUrl.shop("video")));
        assertFalse(music.shouldNavigateTo(NavigationUrl.shop("music")));
        assertTrue(NavigationUrl.TOP.shouldNavigateTo(music));
        assertFalse(NavigationUrl.SETTING.shouldNavigateTo(new NavigationUrl("sydeza://setting")));
        assertTrue(new NavigationUrl("https://www.shop.example/a")
                .shouldNavigateTo(new NavigationUrl("https://www.shop.example/a")));
    }

    @Test
    public void resolverRefusesUnknownHostsAndScreensItHasNot() {
        // An Unknown host throws IllegalArgumentException, while a host with no screen here and a
        // move to the same shop both give null.
        try {
            NavigationResolver.getIntentForNavigation("sydeza://cart", RuntimeEnvironment.getApplication(), NavigationUrl.TOP);
            fail("an unknown host resolved");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        assertNull(NavigationResolver.getIntentForNavigation(NavigationHost.SearchResult.getUrl(),
                RuntimeEnvironment.getApplication(), NavigationUrl.TOP));
        assertNull(NavigationResolver.getIntentForNavigation("sydeza://shop?id=music",
                RuntimeEnvironment.getApplication(), NavigationUrl.shop("music")));
    }
}
