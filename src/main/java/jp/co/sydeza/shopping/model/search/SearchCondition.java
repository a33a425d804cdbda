/*
 * Holds the search settings (keyword, media format, sale price, release, option flags, sort order,
 * page) and turns them into request query parameters. Getters fill in a default for an unset field
 * and store it, so reading a field can change the object's state. getQueryMap builds the full map,
 * getRelatedQueryMap builds the same map without sort order and page, and toString joins the same
 * pieces as key=value pairs. Parceler serializes the class through these accessors.
 */
package jp.co.sydeza.shopping.model.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.sydeza.shopping.BuildConfig;
import jp.co.sydeza.shopping.util.tools.ObjectUtils;
import jp.co.sydeza.shopping.util.tools.StringUtils;

import org.parceler.Parcel;

@Parcel
public class SearchCondition {

    private String q;
    private SearchRelease release;
    private SearchMediaFormat mediaFormat;
    private SearchSalePrice salePrice;

    /**
     * Holds no duplicates while it is filled through addOptionFlag; setOptionFlags may install any
     * list, including null.
     */
    private List<SearchOptionFlag> optionFlags;
    private SearchOrder order;
    private int page;

    /**
     * Also the constructor used when unparcelling; it starts at page 1 with an empty flag list.
     */
    public SearchCondition() {
        optionFlags = new ArrayList<>();
        page = 1;
    }

    public SearchCondition(String q, SearchMediaFormat mediaFormat) {
        this.optionFlags = new ArrayList<>();
        this.page = 1;
        this.q = q;
        this.mediaFormat = mediaFormat;

        // English builds start with the IncludeEoa flag set, so opt.include_eoa=1 goes into
        // queries unless that flag is removed.
        if (BuildConfig.ENGLISH) {
            this.optionFlags.add(new SearchOptionFlag(SearchOptionFlag.Option.IncludeEoa));
        }
    }

    /**
     * Only the keyword and media format come from the history entry; every other setting starts at
     * its default.
     */
    public SearchCondition(SearchHistory history) {
        this.optionFlags = new ArrayList<>();
        this.page = 1;
        this.q = history.keyword;
        this.mediaFormat = history.getMediaFormat();

        if (BuildConfig.ENGLISH) {
            this.optionFlags.add(new SearchOptionFlag(SearchOptionFlag.Option.IncludeEoa));
        }
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Moves to the next page and returns it, e.g. page 1 becomes 2, which then shows up as page=2
     * in the query map.
     */
    public int incrementPage() {
        page++;
        return page;
    }

    public void resetPage() {
        this.page = 1;
    }

    /**
     * A null list is replaced first; contains relies on SearchOptionFlag.equals, so a second flag
     * holding the same option is ignored.
     */
    public void addOptionFlag(SearchOptionFlag flag) {
        if (optionFlags == null) {
            optionFlags = new ArrayList<>();
        }

        if (!optionFlags.contains(flag)) {
            optionFlags.add(flag);
        }
    }

    public void removeOptionFlag(SearchOptionFlag flag) {
        if (optionFlags == null) {
            optionFlags = new ArrayList<>();
        }
        if (optionFlags.contains(flag)) {
            optionFlags.remove(flag);
        }
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    /**
     * An unset format becomes All, which getRelatedOptionalQueries leaves out of queries.
     */
    public SearchMediaFormat getMediaFormat() {
        if (this.mediaFormat == null) {
            this.mediaFormat = SearchMediaFormat.All;
        }
        return mediaFormat;
    }

    public void setMediaFormat(SearchMediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public SearchSalePrice getSalePrice() {
        if (this.salePrice == null) {
            this.salePrice = SearchSalePrice.defaultPrice();
        }
        return this.salePrice;
    }

    public void setSalePrice(SearchSalePrice salePrice) {
        this.salePrice = salePrice;
    }

    public SearchRelease getRelease() {
        if (this.release == null) {
            this.release = SearchRelease.defaultRelease();
        }
        return release;
    }

    public void setRelease(SearchRelease release) {
        this.release = release;
    }

    public List<SearchOptionFlag> getOptionFlags() {
        if (this.optionFlags == null) {
            this.optionFlags = new ArrayList<>();
        }
        return optionFlags;
    }

    public void setOptionFlags(List<SearchOptionFlag> optionFlags) {
        this.optionFlags = optionFlags;
    }

    /**
     * An unset order becomes Rank and is stored.
     */
    public SearchOrder getOrder() {
        if (this.order == null) {
            this.order = SearchOrder.Rank;
        }
        return order;
    }

    public void setOrder(SearchOrder order) {
        this.order = order;
    }

    public List<SearchQuery> getOptionalQueries() {
        List<SearchQuery> queries = getRelatedOptionalQueries();

        // Reads the raw field instead of calling getOrder, so the order joins only once it has
        // been set or filled in by getOrder, for instance during parcelling.
        if (this.order != null) {
            queries.add(this.order);
        }

        return queries;
    }

    /**
     * Collects the media format unless it is All, the sale price when its query value is
     * non-empty, and every option flag. Each call returns a new list, which getOptionalQueries
     * then extends.
     */
    public List<SearchQuery> getRelatedOptionalQueries() {
        List<SearchQuery> queries = new ArrayList<>();

        if (this.mediaFormat != null && this.mediaFormat != SearchMediaFormat.All) {
            queries.add(this.mediaFormat);
        }

        if (this.salePrice != null && !this.salePrice.getQueryValue().isEmpty()) {
            queries.add(this.salePrice);
        }

        if (this.optionFlags != null) {
            queries.addAll(this.optionFlags);
        }

        return queries;
    }

    /**
     * Example: q "jazz", format DVD, flag InStock, order New, page 2, with no price or release
     * set, gives {q=jazz, term.media_format=dvd, opt.in_stock=1, order=new, page=2}. A later entry
     * with the same key overwrites an earlier one, and release entries are added last.
     */
    public Map<String, String> getQueryMap() {
        Map<String, String> queryMap = new HashMap<>();

        if (this.q != null) {
            queryMap.put("q", this.q);
        } else {
            throw new IllegalStateException("q must not be null");
        }

        List<SearchQuery> queries = getOptionalQueries();
        for (SearchQuery query : queries) {
            queryMap.put(query.getQueryKey(), query.getQueryValue());
        }

        if (release != null) {
            queryMap.putAll(release.getQueryMap());
        }

        if (page > 1) {
            queryMap.put("page", String.valueOf(page));
        }

        return queryMap;
    }

    /**
     * Built the same way as getQueryMap, minus sort order and page.
     */
    public Map<String, String> getRelatedQueryMap() {
        Map<String, String> queryMap = new HashMap<>();

        if (this.q != null) {
            queryMap.put("q", this.q);
        } else {
            throw new IllegalStateException("q must not be null");
        }

        List<SearchQuery> queries = getRelatedOptionalQueries();
        for (SearchQuery query : queries) {
            queryMap.put(query.getQueryKey(), query.getQueryValue());
        }

        if (release != null) {
            queryMap.putAll(release.getQueryMap());
        }

        return queryMap;
    }

    /**
     * Joins the same pieces as getQueryMap without URL-encoding. Unlike getQueryMap it accepts a
     * null q and prints q=null, and it does not merge duplicate keys.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("q=");
        sb.append(this.q);

        List<SearchQuery> queries = getOptionalQueries();
        for (SearchQuery query : queries) {
            sb.append("&");
            sb.append(query.getQueryKey());
            sb.append("=");
            sb.append(query.getQueryValue());
        }

        if (release != null) {
            Map<String, String> map = release.getQueryMap();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        if (page > 1) {
            sb.append("&page=");
            sb.append(page);
        }
        return sb.toString();
    }

    /**
     * Compares raw fields, not getter results, so an unset field differs from one a getter has
     * filled with its default; enum fields compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SearchCondition))
            return false;

        SearchCondition searchCondition = (SearchCondition) o;

        return StringUtils.equals(searchCondition.q, this.q) &&
                searchCondition.mediaFormat == this.mediaFormat &&
                ObjectUtils.equals(searchCondition.salePrice, this.salePrice) &&
                ObjectUtils.equals(searchCondition.release, this.release) &&
                ObjectUtils.equals(searchCondition.optionFlags, this.optionFlags) &&
                searchCondition.order == this.order &&
                searchCondition.page == this.page;
    }

    /**
     * Hashes the same seven fields that equals compares, with 0 for each null field, which keeps
     * the two consistent.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + (q == null ? 0 : q.hashCode());
        hash = 31 * hash + (mediaFormat == null ? 0 : mediaFormat.hashCode());
        hash = 31 * hash + (salePrice == null ? 0 : salePrice.hashCode());
        hash = 31 * hash + (release == null ? 0 : release.hashCode());
        hash = 31 * hash + (optionFlags == null ? 0 : optionFlags.hashCode());
        hash = 31 * hash + (order == null ? 0 : order.hashCode());
        hash = 31 * hash + page;
        return hash;
    }
}
