/*
 * Retrofit GET of the remote configuration, a string-to-string map inside the server response
 * envelope.
 */
package ru.prideren.data.api.config;

import java.util.Map;

import ru.prideren.data.api.ServerResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface RemoteConfigService {
    
    @GET("remote_config")
    Single<ServerResponse<Map<String, String>>> getConfig();
}
