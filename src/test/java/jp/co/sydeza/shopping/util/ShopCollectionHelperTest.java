package jp.co.sydeza.shopping.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.sydeza.shopping.model.Shop;

import static org.junit.Assert.assertEquals;

public class ShopCollectionHelperTest {
    private final Shop music = new Shop("music", "Music", 1, "");
    private final Shop jpop = new Shop("music/jpop", "J-Pop", 2, "music");
    private final Shop anime = new Shop("music/anime", "Anime Songs", 3, "music");
    private final Shop video = new Shop("video", "Video", 5, "");
    private final Shop videoAnime = new Shop("video/anime", "Anime", 6, "video");
    private final Shop goods = new Shop("goods", "Goods", 8, "");
    private final Shop figures = new Shop("goods/figures", "Figures", 9, "goods");

    @Test
    public void groupsNewMyShopsUnderTheRegisteredOrder() {
        // Groups follow the first-rank shops already registered, each sorted by order; shops of
        // other roots follow, sorted; duplicates are kept once.
        List<Shop> registered = Arrays.asList(video, music, jpop);
        List<Shop> selected = Arrays.asList(figures, anime, music, videoAnime, goods, video, anime);
        assertEquals(Arrays.asList(video, videoAnime, music, anime, goods, figures),
                ShopCollectionHelper.createNewMyShops(registered, selected));
    }

    @Test
    public void reordersGroupsByTheirFirstRankShop() {
        List<Shop> myShops = Arrays.asList(music, jpop, anime, video, goods, figures);
        LinkedHashMap<Shop, Integer> orderMap = ShopCollectionHelper.createFirstRankOrderMap(myShops);
        assertEquals(Arrays.asList(music, video, goods), new ArrayList<>(orderMap.keySet()));
        assertEquals(Arrays.asList(0, 3, 4), new ArrayList<>(orderMap.values()));

        List<Integer> indexes = ShopCollectionHelper.createNewIndexes(orderMap, Arrays.asList(goods, music, video));
        assertEquals(Arrays.asList(4, 0, 3), indexes);
        assertEquals(Arrays.asList(goods, figures, music, jpop, anime, video),
                ShopCollectionHelper.createReorderedShops(myShops, indexes));
    }
}
