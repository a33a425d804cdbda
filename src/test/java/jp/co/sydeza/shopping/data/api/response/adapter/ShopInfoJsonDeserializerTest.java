/*
 * Feeds JSON through the Gson instance from SydezaGsonFactory and checks how ShopInfoResponse
 * sections are read. Each section's numeric type selects a ShopContentType and the class its items
 * are read as. A single malformed section makes the whole parse throw InvalidDataException instead
 * of being skipped.
 */
package jp.co.sydeza.shopping.data.api.response.adapter;

import org.junit.Test;

import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;

import static org.junit.Assert.*;

public class ShopInfoJsonDeserializerTest {
    /**
     * Fields shared by product items, spliced into item objects; the price holds a currency sign
     * as a Unicode escape, and the empty image is still accepted by the first test.
     */
    private static final String PRODUCT = "\"image\":\"\",\"title\":\"Disc\",\"price\":\"\u00a5900\",\"url\":\"https://www.shop.example/p\",\"media\":\"CD\"";

    private static ShopInfoResponse parse(String contents) {
        // Wraps the given section objects in a contents array, so each test writes only the
        // sections.
        return SydezaGsonFactory.create().fromJson("{\"contents\":[" + contents + "]}", ShopInfoResponse.class);
    }

    @Test
    public void readsEachSectionWithItsType() {
        ShopInfoResponse response = parse(
                "{\"type\":9,\"label\":\"banner\",\"items\":[{\"image\":\"b.png\",\"url\":\"https://www.shop.example/b\"}]},"
                + "{\"type\":5,\"label\":\"movie\",\"header\":\"Movies\",\"items\":[{" + PRODUCT + ",\"movie_url\":\"m\"}]}");
        assertEquals(2, response.contents.size());
        assertEquals(ShopContentType.Banner, response.contents.get(0).type);
        // A banner section needs no header or more_url, and both stay null.
        assertNull(response.contents.get(0).header);
        assertNull(response.contents.get(0).moreUrl);
        assertEquals(ShopContentType.MovieRanking, response.contents.get(1).type);
        assertEquals("Movies", response.contents.get(1).header);
        // Items of a movie section are read as Product and keep movie_url.
        assertEquals("m", ((Product) response.contents.get(1).items.get(0)).movieUrl);
    }

    @Test
    public void rejectsTheWholeResponseForOneBadSection() {
        // The entries include type 99 and type 0, a section without type, label or items, a
        // ranking item with cost in place of price, sample_url on a movie item and movie_url on an
        // audio item; the pickup and news entries all lack more_url.
        String[] bad = {
                "{\"type\":99,\"label\":\"later\",\"items\":[]}",
                "{\"type\":0,\"label\":\"unknown\",\"items\":[]}",
                "{\"label\":\"untyped\",\"items\":[]}",
                "{\"type\":9,\"items\":[]}",
                "{\"type\":9,\"label\":\"banner\"}",
                "{\"type\":1,\"label\":\"pickup\",\"items\":[]}",
                "{\"type\":2,\"label\":\"news\",\"header\":\"News\",\"items\":[]}",
                "{\"type\":1,\"label\":\"pickup\",\"header\":\"P\",\"items\":[{\"image\":\"i\",\"url\":\"u\"}]}",
                "{\"type\":4,\"label\":\"ranking\",\"header\":\"R\",\"items\":[{" + PRODUCT.replace("\"price\"", "\"cost\"") + "}]}",
                "{\"type\":5,\"label\":\"movie\",\"header\":\"M\",\"items\":[{" + PRODUCT + ",\"sample_url\":\"s\"}]}",
                "{\"type\":6,\"label\":\"audio\",\"header\":\"A\",\"items\":[{" + PRODUCT + ",\"movie_url\":\"m\"}]}",
        };
        for (String section : bad) {
            try {
                // A valid empty banner section goes first, so a throw shows that one bad section
                // fails the whole response rather than being dropped.
                parse("{\"type\":9,\"label\":\"banner\",\"items\":[]}," + section);
                fail("accepted " + section);
            } catch (InvalidDataException expected) {
                // rejected
            }
        }
        try {
            // Without a contents key the parse also throws rather than returning an empty
            // response.
            SydezaGsonFactory.create().fromJson("{\"sections\":[]}", ShopInfoResponse.class);
            fail("accepted a response without contents");
        } catch (InvalidDataException expected) {
            // rejected
        }
    }
}
