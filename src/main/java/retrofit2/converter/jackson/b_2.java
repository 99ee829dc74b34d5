/*
 * Reads a response body into a value with the Jackson ObjectReader given at construction,
 * streaming from the body's character stream, and closes the body even when parsing throws.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class b_2<T> implements Converter<ResponseBody, T> {
  private final ObjectReader a;

  b_2(ObjectReader adapter) {
    this.a = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    try {
      return a.readValue(value.charStream());
    } finally {
      value.close();
    }
  }
}
