/*
 * Holds a symmetric key taken from a JWK map's required k entry, decoded with TextCodec into raw
 * bytes and wrapped as an AES SecretKeySpec; the raw bytes are kept so k can be encoded again on
 * output.
 */
package crypto.jwk;

import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.jose4j.lang.JoseException;

import codec.TextCodec;

/**
 * Symmetric key representation using the JSON Web Key (JWK)
 * format (JSON text based).
 */
public class OctJwk extends JoseParams {

    private byte[] keyBytes;

    public OctJwk(Map<String, Object> params) throws JoseException {
        super(params);
        String k = getRequiredString(params, "k");

        TextCodec base64url = new TextCodec();
        keyBytes = base64url.decode(k);
        key = new SecretKeySpec(keyBytes, "AES");

        markKnownParams("k");
    }

    private String getEncodedKey() {
        return TextCodec.encodeToString(keyBytes);
    }

    @Override
    protected void writeParams(Map<String, Object> paramsMap, JoseParams.Inclusion includePrivate) {
        // Enum compareTo compares declaration order, so k is written only when the requested
        // inclusion is declared at or before INCLUDE_SYMMETRIC.
        if (JoseParams.Inclusion.INCLUDE_SYMMETRIC.compareTo(includePrivate) >= 0) {
            paramsMap.put("k", getEncodedKey());
        }
    }

    @Override
    public String getKeyType() {
        return "oct";
    }

}
