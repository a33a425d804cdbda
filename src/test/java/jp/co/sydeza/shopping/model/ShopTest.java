/*
 * Checks the values Shop derives from its slash-separated id: here the rank equals the number of
 * path segments, the root id is the first segment, and the URL is the app's shop link with the id.
 * Shops with equal fields, even with a null parent, are equal.
 */
package jp.co.sydeza.shopping.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopTest {

    @Test
    public void rankAndRootComeFromThePath() {
        Shop root = new Shop("music", "Music", 1, "");
        Shop child = new Shop("music/anime", "Anime Songs", 3, "music");
        Shop grandchild = new Shop("music/anime/ost", "Soundtracks", 4, "music/anime");
        assertEquals(1, root.getRank());
        assertEquals(2, child.getRank());
        assertEquals(3, grandchild.getRank());
        assertTrue(root.isFirstRank());
        assertFalse(child.isFirstRank());
        assertEquals("music", root.getRootShopId());
        assertEquals("music", grandchild.getRootShopId());
        assertEquals("sydeza://shop?id=music/anime", child.getUrl());
        assertEquals(new Shop("music", "Music", 1, null), new Shop("music", "Music", 1, null));
    }
}
