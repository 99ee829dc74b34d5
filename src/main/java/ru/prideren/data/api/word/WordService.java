/*
 * Retrofit interface for the word endpoints: mistake reports, autocomplete, audio and picture
 * downloads, and picture suggestions. Its Single results are bare result types rather than the
 * server response envelope.
 */
package ru.prideren.data.api.word;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import io.reactivex.Single;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WordService {

  /**
   * Each map entry becomes one form field, so the caller chooses the field names.
   */
  @FormUrlEncoded
  @POST("word/report_mistake")
  Single<WordMistakeReportResult> reportMistake(@FieldMap Map<String, String> fields);

  @GET("word/autocomplete")
  Single<AutocompleteResult> autocomplete(@Query("lang") String lang,
      @Query("native_lang") String nativeLanguage,
      @Query("word") String query);

  /**
   * Returns the raw body through a Call; the caller executes it and must close the ResponseBody.
   */
  @GET("word/audio")
  Call<ResponseBody> getAudio(@Query("lang") String lang,
                                                 @Query("id") String wordId,
                                                 @Query("var") String var);

  @GET("word/picture")
  Call<ResponseBody> getPicture(@Query("src") String src,
                                                 @Query("id") String id);

  /**
   * page and per_page are boxed so they can be null, and Retrofit leaves a null query parameter
   * out of the URL.
   */
  @GET("word/suggest_pictures")
  Single<SuggestPicturesResult> suggestPictures(@Query("lang") String lang,
                                                              @Query("native_lang") String nativeLanguage,
                                                              @Query("query") String query,
                                                              @Query("page") Integer page,
                                                              @Query("per_page") Integer pageSize);
}
