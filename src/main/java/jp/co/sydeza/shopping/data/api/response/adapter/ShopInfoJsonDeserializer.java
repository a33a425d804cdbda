/*
 * Turns a shop-info JSON object into a ShopInfoResponse by walking its contents array in order.
 * For each section it reads the numeric type, lets detectTypeToken pick the list element class,
 * and hands the items array back to the Gson context so the per-element ValidatableDeserializer
 * adapters registered in SydezaGsonFactory run. A missing contents, type, items or label field, or
 * an unknown type, throws InvalidDataException and aborts the whole parse, so no partial response
 * is returned.
 */
package jp.co.sydeza.shopping.data.api.response.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.sydeza.shopping.data.api.response.ShopInfoResponse;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Shop;
import jp.co.sydeza.shopping.model.shopinfo.Banner;
import jp.co.sydeza.shopping.model.shopinfo.Feature;
import jp.co.sydeza.shopping.model.shopinfo.News;
import jp.co.sydeza.shopping.model.shopinfo.Pickup;
import jp.co.sydeza.shopping.model.shopinfo.Product;
import jp.co.sydeza.shopping.model.shopinfo.RelationLink;
import jp.co.sydeza.shopping.model.shopinfo.Review;
import jp.co.sydeza.shopping.model.shopinfo.ShopContent;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentItem;
import jp.co.sydeza.shopping.model.shopinfo.ShopContentType;

public class ShopInfoJsonDeserializer implements JsonDeserializer<ShopInfoResponse> {

  @Override public ShopInfoResponse deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) throws JsonParseException {
    // Sections keep the order of the JSON array; an empty contents array yields a response with an
    // empty list.
    List<ShopContent<? extends ShopContentItem>> contents = new ArrayList<>();

    final JsonObject response = json.getAsJsonObject();

    if (!response.has("contents")) {
      throw new InvalidDataException("no contents!");
    }

    final JsonArray contentsArray = response.get("contents").getAsJsonArray();
    final int size = contentsArray.size();

    for (int index = 0; index < size; index++) {

      final JsonObject contentObject = contentsArray.get(index).getAsJsonObject();

      if (!contentObject.has("type")) {
        throw new InvalidDataException("no type!");
      }

      // byType maps the JSON integer to an enum constant; a null result goes to detectTypeToken,
      // which returns null for it, so it ends in the unsupported-type error below.
      final ShopContentType type =
          ShopContentType.byType(contentObject.get("type").getAsInt());
      final TypeToken<?> typeToken = detectTypeToken(type);

      if (typeToken == null) {
        throw new InvalidDataException("unsupported content type!");
      }

      if (!contentObject.has("items")) {
        throw new InvalidDataException("no items!");
      }

      // Goes through context so the adapters registered in SydezaGsonFactory validate each
      // element.
      final List<ShopContentItem> items =
          context.deserialize(contentObject.getAsJsonArray("items"), typeToken.getType());

      if (!contentObject.has("label")) {
        throw new InvalidDataException("no label!");
      }

      final String label = contentObject.get("label").getAsString();
      // header and more_url are optional and become null when absent, unlike label, which is
      // required above.
      final String header = contentObject.has("header") ? contentObject.get("header").getAsString() : null;
      final String moreUrl =
          contentObject.has("more_url") ? contentObject.get("more_url").getAsString() : null;

      final ShopContent<? extends ShopContentItem> shopContent = new ShopContent<>(header, items, moreUrl, type, label);
      // Checks the assembled section as a whole, after each item was already validated during
      // deserialization.
      shopContent.validate();

      contents.add(shopContent);
    }

    return new ShopInfoResponse(contents);
  }

  /**
   * Returns a TypeToken for a List of the element class a section type holds, or null for a null
   * or unlisted type. The anonymous subclasses keep the generic List<X> type at runtime, which
   * context.deserialize needs to choose the element adapter.
   */
  private TypeToken<?> detectTypeToken(ShopContentType type) {
    if (type == null) return null;

    switch (type) {
      case SubShops:
        return new TypeToken<List<Shop>>() {
        };

      case RelationLink:
        return new TypeToken<List<RelationLink>>() {
        };

      case Feature:
        return new TypeToken<List<Feature>>() {
        };

      case News:
        return new TypeToken<List<News>>() {
        };

      case Review:
        return new TypeToken<List<Review>>() {
        };

      // These five section types all carry products, so they share one element class.
      case RecentChecked:
      case Ranking:
      case MovieRanking:
      case AudioRanking:
      case ProductGallery:
        return new TypeToken<List<Product>>() {
        };

      case Pickup:
        return new TypeToken<List<Pickup>>() {
        };

      case Banner:
      case NotificationBanner:
        return new TypeToken<List<Banner>>() {
        };

      default:
        return null;
    }
  }
}
