package ru.prideren.data.api.word;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Category packs on the app's server.
 */
public interface CategoryService {

  /**
   * The audio pack of one category: a zip archive of its words' audio, in the studied language
   * (lang, as word/audio takes it). Not wrapped in ServerResponse; 404 when the category has none.
   */
  @GET("category/audio")
  Call<ResponseBody> getAudio(@Query("lang") String lang,
                              @Query("id") String categoryId);
}
