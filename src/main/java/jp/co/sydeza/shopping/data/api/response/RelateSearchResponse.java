/*
 * Carries related-search facets; validate throws InvalidDataException only when the list is null,
 * so an empty list passes and elements are not checked here.
 */
package jp.co.sydeza.shopping.data.api.response;

import java.util.List;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Validatable;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;

public class RelateSearchResponse implements Validatable {
  public List<RelateSearchItem> facets;

  @Override public boolean validate() throws InvalidDataException {
    if (facets == null) {
      throw new InvalidDataException("facets is null");
    }
    return true;
  }
}
