/*
 * Turns a value into a JSON request body. The Jackson ObjectWriter given at construction
 * serializes it to bytes, and those bytes are wrapped in a RequestBody with the fixed UTF-8 JSON
 * media type.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class a_2<T> implements Converter<T, RequestBody> {
  private static final MediaType b = MediaType.get("application/json; charset=UTF-8");

  private final ObjectWriter a;

  a_2(ObjectWriter adapter) {
    this.a = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    byte[] bytes = a.writeValueAsBytes(value);
    return RequestBody.create(b, bytes);
  }
}
