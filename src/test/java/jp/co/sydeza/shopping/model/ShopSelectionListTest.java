/*
 * Checks ShopSelectionList's rules for selecting shops in a tree linked by parent ids. Each
 * listener callback is recorded as + or - followed by the shop id, so both the order of changes
 * and the final selection are checked.
 */
package jp.co.sydeza.shopping.model;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ShopSelectionListTest {
    /**
     * Two trees: a with children a/1 (which holds a/1/x) and a/2, and b with child b/1; list
     * positions follow this order, 0 to 5.
     */
    private static final Shop A = new Shop("a", "A", 1, "");
    private static final Shop A1 = new Shop("a/1", "A1", 2, "a");
    private static final Shop A1X = new Shop("a/1/x", "A1X", 3, "a/1");
    private static final Shop A2 = new Shop("a/2", "A2", 4, "a");
    private static final Shop B = new Shop("b", "B", 5, "");
    private static final Shop B1 = new Shop("b/1", "B1", 6, "b");

    private final List<String> changes = new ArrayList<>();
    private final ShopSelectionList list = new ShopSelectionList(new ShopSelectionList.OnSelectionChangedListener() {
        @Override
        public void onChangedSelection(Shop shop, boolean isSelected) {
            changes.add((isSelected ? "+" : "-") + shop.shopId);
        }
    });

    @Test
    public void selectingTakesDescendantsAndAncestorsAndUnselectingOnlyDescendants() {
        // B1 starts selected without any callback, and getSelectedShops lists shops in the order
        // they became selected, so B1 leads it.
        list.setShops(Arrays.asList(A, A1, A1X, A2, B, B1), Arrays.asList(B1));

        // A grandchild brings its parent and root.
        list.toggleShop(2);
        // Callbacks run from the toggled shop upward to the root.
        assertEquals(Arrays.asList("+a/1/x", "+a/1", "+a"), changes);

        // Unselecting a middle shop clears its subtree and leaves its parent.
        changes.clear();
        list.toggleShop(1);
        assertEquals(Arrays.asList("-a/1", "-a/1/x"), changes);
        assertEquals(Arrays.asList(B1, A), list.getSelectedShops());

        // A selected root is unselected; selected again, it takes its whole subtree.
        changes.clear();
        list.toggleShop(0);
        assertEquals(Arrays.asList("-a"), changes);
        list.toggleShop(4);
        // Selecting b reports only +b, since b/1 is already selected; the list still holds -a
        // because it was not cleared.
        assertEquals(Arrays.asList("-a", "+b"), changes);
        list.toggleShop(0);
        assertEquals(Arrays.asList("-a", "+b", "+a", "+a/1", "+a/1/x", "+a/2"), changes);
        assertEquals(Arrays.asList(B1, B, A, A1, A1X, A2), list.getSelectedShops());

        // Unselecting a root leaves the other tree alone.
        list.toggleShop(4);
        // Unselecting b also drops b/1, its descendant, while a's tree stays selected.
        assertEquals(Arrays.asList(A, A1, A1X, A2), list.getSelectedShops());
    }
}
