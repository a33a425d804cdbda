/*
 * Exercises the DatabaseService held by the shop manager: the shop master with its preset rows,
 * replacing all shops and my shops, and the search history. Reads return Observables that are
 * taken with toBlocking().first(). The ids helper reduces each shop list to its ids so that order
 * can be compared.
 */
package jp.co.sydeza.shopping.data.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.sydeza.shopping.SydezaApplication;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.SearchHistory;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SydezaDatabaseTest {
    /**
     * Taken from the application's base component, so the tests use the same database object as
     * the app.
     */
    private final DatabaseService db = SydezaApplication.getBaseComponent().shopManager().databaseService;

    @Test
    public void storesShopsAndMyShopsAfterThePresetRows() {
        assertEquals(Arrays.asList("music", "music/jpop", "music/anime", "video", "video/anime", "goods", "goods/figures"),
                ids(db.allShops()));
        // subShops gives the shops whose parent is the given id, here only video/anime.
        assertEquals(Arrays.asList("video/anime"), ids(db.subShops("video")));

        // My shops keep the order of the given list, not their order numbers: video (5) is read
        // back before music (1).
        db.replaceMyShops(Arrays.asList(shop("video", 5, ""), shop("video/anime", 6, "video"), shop("music", 1, "")));
        assertEquals(Arrays.asList("video", "video/anime", "music"), ids(db.myShops()));

        // After the replacement, allShops follows the order values music 1, video 2, books 3, and
        // shops missing from the new list, such as video/anime, are gone.
        db.replaceAllShops(Arrays.asList(shop("video", 2, ""), shop("books", 3, ""), shop("music", 1, "")));
        List<Shop> all = db.allShops().toBlocking().first();
        assertEquals(Arrays.asList("music", "video", "books"), ids(db.allShops()));
        // books was stored with the name Books and an empty parent id, and both read back
        // unchanged.
        assertEquals("Books", all.get(2).name);
        assertEquals("", all.get(2).parentId);
        // A my shop gone from the master is no longer read back; the others keep their order.
        assertEquals(Arrays.asList("video", "music"), ids(db.myShops()));
        assertEquals(Arrays.asList(), ids(db.subShops("video")));
    }

    @Test
    public void keepsTheTwentyNewestSearchesNewestFirst() {
        db.addSearchHistory(new SearchHistory("moon", SearchMediaFormat.All));
        db.addSearchHistory(new SearchHistory("moon", SearchMediaFormat.Vinyl));
        db.addSearchHistory(new SearchHistory("star", SearchMediaFormat.All));
        // The same keyword with another format is a separate entry, while adding moon with All
        // again moves that entry to the front instead of copying it: four adds give three entries.
        db.addSearchHistory(new SearchHistory("moon", SearchMediaFormat.All));
        List<SearchHistory> histories = db.searchHistories().toBlocking().first();
        assertEquals(Arrays.asList(new SearchHistory("moon", SearchMediaFormat.All),
                new SearchHistory("star", SearchMediaFormat.All),
                new SearchHistory("moon", SearchMediaFormat.Vinyl)), histories);
        assertEquals(SearchMediaFormat.Vinyl, histories.get(2).getMediaFormat());

        // Twenty more adds push out the three older entries, leaving word0 to word19 with the
        // newest first.
        for (int i = 0; i < 20; i++) {
            db.addSearchHistory(new SearchHistory("word" + i, SearchMediaFormat.All));
        }
        histories = db.searchHistories().toBlocking().first();
        assertEquals(20, histories.size());
        assertEquals("word19", histories.get(0).keyword);
        assertEquals("word0", histories.get(19).keyword);
    }

    private static Shop shop(String id, int order, String parentId) {
        // The name is the id with its first letter upper-cased, so video becomes Video.
        return new Shop(id, id.substring(0, 1).toUpperCase() + id.substring(1), order, parentId);
    }

    /**
     * Blocks for the first emitted list and keeps the shop ids in their order.
     */
    private static List<String> ids(rx.Observable<List<Shop>> shops) {
        List<String> ids = new ArrayList<>();
        for (Shop shop : shops.toBlocking().first()) {
            ids.add(shop.shopId);
        }
        return ids;
    }
}
