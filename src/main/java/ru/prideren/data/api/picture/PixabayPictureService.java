/*
 * Retrofit interface with one GET on the relative "api/" path that searches pictures. It passes
 * the key, text, language, safe-search flag, page, page size and orientation as query parameters.
 */
package ru.prideren.data.api.picture;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixabayPictureService {

    @GET("api/")
    Call<PictureSearchResponse> getPictures(@Query("key") String token, @Query("q") String text, @Query("lang") String lang,
                                           @Query("safesearch") boolean safeSearch, @Query("page") int page, @Query("per_page") int count, @Query("orientation") String orientation);
}
