/*
 * Builds the Gson instances used to parse API responses. create maps snake_case JSON names onto
 * camelCase fields, for example has_new_notification onto hasNewNotification and last_updated_at
 * onto lastUpdatedAt. It installs ShopInfoJsonDeserializer for shop info and a
 * ValidatableDeserializer for each listed model class, so such elements are validated as they are
 * parsed, also inside lists such as SearchResponse.items or ShopMasterResponse.shops.
 * createNoAdapterGson keeps the same naming without adapters, so those adapters can parse a
 * model's own fields without calling themselves again.
 */
package jp.co.sydeza.shopping.data.api.response.adapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.search.RelateSearchItem;
import jp.co.sydeza.shopping.model.search.SearchResultItem;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.model.shopinfo.Feature;
import jp.co.sydeza.shopping.model.shopinfo.News;
import jp.co.sydeza.shopping.model.shopinfo.Pickup;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.RelationLink;
import jp.co.sydeza.shopping.model.shopinfo.Review;

public final class SydezaGsonFactory {
  public static Gson create() {
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(ShopInfoResponse.class, new ShopInfoJsonDeserializer())
            // Generic type Validatable class adapters
        .registerTypeAdapter(Shop.class, new ValidatableDeserializer<Shop>())
        .registerTypeAdapter(SearchResultItem.class, new ValidatableDeserializer<SearchResultItem>())
        .registerTypeAdapter(RelateSearchItem.class, new ValidatableDeserializer<RelateSearchItem>())
        .registerTypeAdapter(Banner.class, new ValidatableDeserializer<Banner>())
        .registerTypeAdapter(Feature.class, new ValidatableDeserializer<Feature>())
        .registerTypeAdapter(News.class, new ValidatableDeserializer<News>())
        .registerTypeAdapter(Pickup.class, new ValidatableDeserializer<Pickup>())
        .registerTypeAdapter(Product.class, new ValidatableDeserializer<Product>())
        .registerTypeAdapter(RelationLink.class, new ValidatableDeserializer<RelationLink>())
        .registerTypeAdapter(Review.class, new ValidatableDeserializer<Review>())
        .create();
  }

  /**
   * Makes {@link Gson} without adapters for generic model.
   * Adapters for generic model can call this method to avoid recursive calling.
   */
  public static Gson createNoAdapterGson() {
    // Each call builds a new Gson; the naming policy must match the one in create or fields would
    // map differently inside validated models.
    return new GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create();
  }
}
