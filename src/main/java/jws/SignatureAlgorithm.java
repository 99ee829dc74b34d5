/*
 * Contract for a named JWS signature algorithm: sign bytes under a Config, check keys separately
 * for signing and verifying, verify a signature over bytes with their headers, and build a header
 * Config from a key.
 */
package jws;

import java.security.Key;

import crypto.Config;
import crypto.Named;
import org.jose4j.jwx.Headers;
import org.jose4j.lang.InvalidKeyException;
import org.jose4j.lang.JoseException;

public interface SignatureAlgorithm extends Named {
    byte[] sign(Config config, byte[] bytes) throws JoseException;
    void validateSigningKey(Key key) throws InvalidKeyException;
    void validateVerificationKey(Key key) throws InvalidKeyException;
    boolean verifySignature(byte[] signature, Key key, byte[] bytes, Headers headers) throws JoseException;
    Config buildHeader(Key key, Headers headers) throws JoseException;
}
