/*
 * Describes one shop in a tree whose shopId is a slash-separated path and whose parentId names the
 * parent, and serves it as a list item, drawer entry and navigation target. Rank and root id come
 * from the shopId path, equality and hashing use shopId, name, order and parentId, and
 * ShopOrderComparator sorts by order ascending.
 */
package jp.co.sydeza.shopping.model;

import java.util.Comparator;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentItem;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.util.tools.StringUtils;

import org.parceler.Parcel;

@Parcel
public class Shop implements ShopContentItem, Navigatable, DrawerMenuItem, Validatable {
    public String shopId;
    public String name;
    public int order;
    public String parentId;

    /**
     * getRank treats 0 as unset and fills it from shopId on first use.
     */
    public int rank;

    public Shop() { }

    public Shop(String shopId, String name, int order, String parentId) {
        this.shopId = shopId;
        this.name = name;
        this.order = order;
        this.parentId = parentId;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public String getUrl() {
        return NavigationHost.ShopInfo.getUrlWithId(shopId);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean getIsBadgeVisible() {
        return false;
    }

    /**
     * Badge state is not kept: this setter ignores its argument and getIsBadgeVisible always
     * returns false.
     */
    @Override
    public void setIsBadgeVisible(boolean isVisible) {}

    public int getRank() {
        if (rank == 0) {
            // Counts path segments and caches the count: shopId a/b/c gives rank 3.
            rank = shopId.split("/").length;
        }
        return rank;
    }

    public String getRootShopId() {
        if (isFirstRank()) {
            return this.shopId;
        }
        // For shopId a/b/c the root is a.
        String[] shopIds = shopId.split("/");
        return shopIds[0];
    }

    public boolean isFirstRank() {
        return getRank() == 1;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(shopId)) {
            throw new InvalidDataException("shopId must not be empty");
        }
        if (StringUtils.isEmpty(name)) {
            throw new InvalidDataException("name must not be empty");
        }
        // parentId may be empty but not null; ShopSelectionList treats an empty parentId as having
        // no parent.
        if (parentId == null) {
            throw new InvalidDataException("parentId must not be null");
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // shopId and name are dereferenced directly and must be non-null; rank is left out,
        // matching equals.
        result = 31 * result + shopId.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + order;
        result = 31 * result + (parentId == null ? 0 : parentId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Shop)) {
            return false;
        }
        Shop other = (Shop) object;
        return !(
                        !other.shopId.equals(this.shopId) ||
                        !other.name.equals(this.name) ||
                        other.order != this.order ||
                        (other.parentId == null ? this.parentId != null : !other.parentId.equals(this.parentId))
        );
    }

    public static class ShopOrderComparator implements Comparator<Shop> {
        @Override
        public int compare(Shop lhs, Shop rhs) {
            int lhsOrder = lhs.order;
            int rhsOrder = rhs.order;
            // Compares with branches instead of subtracting, so extreme order values cannot
            // overflow.
            if (lhsOrder > rhsOrder) {
                return 1;
            } else if (lhsOrder < rhsOrder) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
