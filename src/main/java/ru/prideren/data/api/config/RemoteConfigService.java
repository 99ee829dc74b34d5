package ru.prideren.data.api.config;

import java.util.Map;

import ru.prideren.data.api.ServerResponse;

import w6.p_2;

import xc.f_2;

public interface RemoteConfigService {
    
    /**
     * The response is a flat map of string keys to string values.
     */
    @f_2("remote_config")
    p_2<ServerResponse<Map<String, String>>> getConfig();
}
