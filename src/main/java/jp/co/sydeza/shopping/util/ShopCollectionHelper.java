/*
 * Regroups and reorders shop lists in which lower-rank shops follow their first-rank shop.
 * createNewMyShops groups a fresh hierarchy list under the first-rank shops of the existing list
 * and appends the shops that match no group. The other methods reorder by position: one maps
 * first-rank shops to their indexes, one lists those indexes in display order, and one copies each
 * first-rank run in that index order.
 */
package jp.co.sydeza.shopping.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.sydeza.shopping.model.Shop;

public final class ShopCollectionHelper {

    /**
     * 最新のショップリストと既にあるmymall配下のショップリストとを照らし合わせて新しいmymallリストを構築する。
     *
     * @param myShops         既にあるショップ一覧
     * @param hierarchyShops 新しいショップリスト
     * @return 上位ショップごとにまとめて並べたリスト
     */
    @NonNull
    public static List<Shop> createNewMyShops(@NonNull final List<Shop> myShops, @NonNull final List<Shop> hierarchyShops) {
        // ShopIDがキーになり、そこに属する下位ショップを値にするMap.
        // 一覧の順序は所属と順序のみ関係する。所属順に並んでいるように見える必要は無い。
        final Map<String, List<Shop>> reformat = new LinkedHashMap<>();

        // まず上位(1位)ノードのみを登録しておく
        for (final Shop shop : myShops) {
            if (shop.isFirstRank()) {
                // Only hierarchy shops go into these groups; the first-rank shops of myShops serve
                // only as keys. A repeated shopId keeps its first position in the map.
                reformat.put(shop.shopId, new ArrayList<>());
            }
        }

        // 所属できない開拓ショップの列をtemporaryとして保持する。
        final List<Shop> temporary = new ArrayList<>();

        for (final Shop shop : hierarchyShops) {
            // 上位のshopId
            final String rootShopId = shop.getRootShopId();
            // 同一ツリーに属する兄弟たちのリスト
            final List<Shop> shopBrothers = reformat.get(rootShopId);
            // Shops that are equal to one already in the group are skipped, and such a duplicate
            // never reaches temporary either.
            if (shopBrothers != null && !shopBrothers.contains(shop)) {
                shopBrothers.add(shop);
            }

            // 上位ノードと一致しないならtemporaryに登録しておく
            if (shopBrothers == null) {
                // For example, with only A and B as first-rank shops, a shop whose root is Z ends
                // up in the tail.
                temporary.add(shop);
            }
        }

        final List<Shop> newShops = new ArrayList<>();

        // Groups come out in the order their first-rank shops appear in myShops, each group sorted
        // internally.
        for (final List<Shop> shopBrothers : reformat.values()) {
            // 整形
            Collections.sort(shopBrothers, new Shop.ShopOrderComparator());

            newShops.addAll(shopBrothers);
        }

        // temporaryリストも整列
        Collections.sort(temporary, new Shop.ShopOrderComparator());

        // 最後尾に足す
        newShops.addAll(temporary);

        return newShops;
    }

    /**
     * ショップリストから、1位店をキーに、その位置を値に持つ新しい Map を生成し、返す。
     *
     * @param reorderedShops 再順まれたショップリスト
     * @return 1位店とその位置の Map
     */
    @NonNull
    public static LinkedHashMap<Shop, Integer> createFirstRankOrderMap(@NonNull final List<Shop> reorderedShops) {

        // For example, [A, a1, B, b1, b2] with A and B first-rank gives {A=0, B=2}.
        final LinkedHashMap<Shop, Integer> orderMap = new LinkedHashMap<>();
        final int len = reorderedShops.size();
        for (int i = 0; i < len; i++) {
            final Shop shop = reorderedShops.get(i);
            if (shop.isFirstRank()) {
                orderMap.put(shop, i);
            }
        }

        return orderMap;
    }

    /**
     * 表示されるショップ一覧の順に、orderMap に含まれるショップの位置を並べたリストを生成する。
     *
     * @param orderMap      1位店の順序を保持するMap
     * @param displayShops  表示されるショップ一覧
     * @return 位置のリスト
     */
    public static List<Integer> createNewIndexes(@NonNull final Map<Shop, Integer> orderMap, @NonNull final List<Shop> displayShops) {
        final List<Integer> newIndexes = new ArrayList<>();
        for (int i = 0, l = displayShops.size(); i < l; i++) {
            final Shop shop = displayShops.get(i);
            // Lower-rank shops are absent from the map and skipped: display [B, b1, A, a1] with
            // {A=0, B=2} gives [2, 0].
            final Integer newIndex = orderMap.get(shop);
            if (newIndex != null) {
                newIndexes.add(newIndex);
            }
        }
        return newIndexes;
    }

    /**
     * 1位店の位置の順に、各1位店とその配下のショップを取り出す。
     *
     * @param firstRankOrderList 1位店の位置のリスト
     * @param displayShops       並び替えに対応した所属情報を持つショップ一覧
     * @return 並び替えられた開拓ショップリスト
     */
    public static List<Shop> createReorderedShops(@NonNull final List<Shop> displayShops, @NonNull final List<Integer> firstRankOrderList) {
        final List<Shop> reorderedShops = new ArrayList<>();
        for (final int i : firstRankOrderList) {
            // Copies from index i up to the next first-rank shop or the end: [A, a1, B, b1, b2]
            // with [2, 0] gives [B, b1, b2, A, a1]. An index at or past the end adds nothing.
            for (int j = 0, leng = displayShops.size(); i + j < leng; j++) {
                final Shop shop = displayShops.get(i + j);
                // 次の1位店が現れたらそこで区切る
                if (j > 0 && shop.isFirstRank()) {
                    break;
                }
                reorderedShops.add(shop);
            }
        }
        return reorderedShops;
    }

}
