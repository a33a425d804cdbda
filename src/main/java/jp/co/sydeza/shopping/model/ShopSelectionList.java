/*
 * Tracks which shops in a flat, tree-ordered list are selected, keeping selected ids and selected
 * Shop objects in step and reporting each real change to an optional listener. toggleShop flips a
 * row together with its descendants below it, and when selecting also selects each ancestor found
 * in the list; deselecting leaves ancestors alone. Descendants are found by position, so each
 * shop's children must directly follow it in shops.
 */
package jp.co.sydeza.shopping.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.util.tools.StringUtils;

public class ShopSelectionList {
    private List<Shop> shops;
    private List<Shop> selectedShops;
    private List<String> selectedIds;
    private OnSelectionChangedListener listener;

    public ShopSelectionList() {
        this(null);
    }

    public ShopSelectionList(OnSelectionChangedListener listener) {
        this(new ArrayList<Shop>(), new ArrayList<Shop>(), new ArrayList<String>(), listener);
    }

    public ShopSelectionList(
            List<Shop> shops,
            List<Shop> selectedShops,
            List<String> selectedIds,
            OnSelectionChangedListener listener) {

        this.shops = shops;
        this.selectedShops = selectedShops;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }

    /**
     * Clears and refills the lists held since construction instead of replacing them, so lists
     * returned by getShops and getSelectedShops stay the same objects.
     */
    public void setShops(List<Shop> shops, List<Shop> selectedShops) {
        selectedIds.clear();
        for (Shop shop : selectedShops) {
            selectedIds.add(shop.shopId);
        }
        this.selectedShops.clear();
        this.selectedShops.addAll(selectedShops);
        this.shops.clear();
        this.shops.addAll(shops);
    }

    public void toggleShop(int position) {
        Shop shop = shops.get(position);
        boolean selected = !selectedIds.contains(shop.shopId);
        toggleWithChild(position, shop, selected);
        String parentId = shop.parentId;
        if (selected && StringUtils.isNotEmpty(parentId)) {
            selectParent(parentId);
        }
    }

    public List<Shop> getShops() {
        return shops;
    }

    public boolean contains(String shopId) {
        return selectedIds.contains(shopId);
    }

    public List<Shop> getSelectedShops() {
        return selectedShops;
    }

    /**
     * Finds the first shop whose id equals parentId, selects it if needed and climbs to its own
     * parent; a parent not in shops ends the walk.
     */
    private void selectParent(String parentId) {
        for (Shop shop : shops) {
            if (parentId.equals(shop.shopId)) {
                if (!selectedIds.contains(parentId)) {
                    toggleSelected(shop, true);
                }
                if (StringUtils.isNotEmpty(shop.parentId)) {
                    selectParent(shop.parentId);
                }
                break;
            }
        }
    }

    /**
     * Returns how many rows the subtree spans. Example: rows A, A/1, A/1/x, A/2, B give 2 for A/1
     * and 4 for A, stopping at B.
     */
    private int toggleWithChild(int position, Shop shop, boolean selected) {
        // Only a shop whose state differs from the target changes, so no id is added twice and the
        // listener hears no no-op rows.
        if (selectedIds.contains(shop.shopId) ^ selected) {
            toggleSelected(shop, selected);
        }
        int loop = 1;
        int count = shops.size();
        while (position + loop < count) {
            Shop child = shops.get(position + loop);
            if (shop.shopId.equals(child.parentId)) {
                loop += toggleWithChild(position + loop, child, selected);
            } else {
                break;
            }
        }
        return loop;
    }

    private void toggleSelected(Shop shop, boolean isSelected) {
        if (isSelected) {
            selectedIds.add(shop.shopId);
            selectedShops.add(shop);
        } else {
            // shopId is a String, so this removes by value; selectedShops.remove drops the first
            // Shop equal by Shop.equals.
            selectedIds.remove(shop.shopId);
            selectedShops.remove(shop);
        }
        if (listener != null) {
            listener.onChangedSelection(shop, isSelected);
        }
    }

    public interface OnSelectionChangedListener {
        void onChangedSelection(Shop shop, boolean isSelected);
    }
}
