/*
 * Parses a model and throws if its own validate check fails.
 */
package jp.co.sydeza.shopping.data.api.response.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import jp.co.sydeza.shopping.model.Validatable;

/**
 * A {@link JsonDeserializer} for Generic Type based on {@link Validatable}
 */
public class ValidatableDeserializer<T extends Validatable> implements JsonDeserializer<T> {
  @SuppressWarnings("unchecked") @Override
  public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // Uses the adapter-free Gson instead of context, which would route this same type back into
    // this adapter without end; nested fields of the model therefore get no validation.
    final T model = SydezaGsonFactory.createNoAdapterGson().fromJson(json, typeOfT);
    model.validate();
    return model;
  }
}
