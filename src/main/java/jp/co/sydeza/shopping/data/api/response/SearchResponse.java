/*
 * Carries search results and a total count; validate checks only that items is not null, so total
 * may hold any value and an empty list passes.
 */
package jp.co.sydeza.shopping.data.api.response;

import java.util.List;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.model.search.SearchResultItem;

public class SearchResponse implements Validatable {
  public int total;
  public List<SearchResultItem> items;

  @Override public boolean validate() throws InvalidDataException {
    if (items == null) {
      throw new InvalidDataException("items must not be null");
    }
    return true;
  }
}
