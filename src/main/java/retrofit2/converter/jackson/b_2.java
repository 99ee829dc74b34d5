package retrofit2.converter.jackson;

import g3.t_2;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class b_2<T> implements Converter<ResponseBody, T> {
  private final t_2 a;

  b_2(t_2 adapter) {
    this.a = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    // The body is closed even when parsing throws, so the connection is released.
    try {
      return a.w(value.charStream());
    } finally {
      value.close();
    }
  }
}
