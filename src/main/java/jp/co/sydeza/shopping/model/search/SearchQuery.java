/*
 * Key and value a search filter adds to the request query.
 */
package jp.co.sydeza.shopping.model.search;

public interface SearchQuery {

    String getQueryKey();

    String getQueryValue();
}
