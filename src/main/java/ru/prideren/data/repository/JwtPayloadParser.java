package ru.prideren.data.repository;

import java.util.Collections;
import java.util.Map;

import org.jose4j.base64url.Base64Url;
import org.jose4j.json.JsonUtil;
import org.jose4j.lang.JoseException;

/**
 * Reads the claims of a JWT without checking its signature: the app cannot know the server's key,
 * and only uses the claims to label the session locally (the server checks the token on each
 * call).
 */
public final class JwtPayloadParser {

    private JwtPayloadParser() {
    }

    /**
     * Returns the payload's claims, with JSON numbers as Long. A token that is not three
     * base64url parts, or whose payload is not a JSON object, gives an empty map.
     */
    public static Map<String, Object> decodeJwtPayload(String jwtToken) {
        // Limit -1 keeps trailing empty parts, so "a.b." splits into three parts rather than two
        // and reaches the decode step.
        String[] parts = jwtToken.split("\\.", -1);
        if (parts.length != 3) {
            return Collections.emptyMap();
        }
        try {
            Map<String, Object> claims = JsonUtil.parseJson(Base64Url.decodeToUtf8String(parts[1]));
            // A null parse result is also turned into an empty map, so callers never get null.
            return claims == null ? Collections.<String, Object>emptyMap() : claims;
        } catch (JoseException | RuntimeException e) {
            return Collections.emptyMap();
        }
    }
}
