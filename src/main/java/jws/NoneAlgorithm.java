/*
 * Implements the JWS unsecured algorithm named none, which takes no key. Every key check throws
 * InvalidKeyException for a non-null key, sign returns ByteArrays.EMPTY whatever the input, and
 * verifySignature accepts only a zero-length signature. buildHeader returns null once the key
 * check passes, and isEnabled always reports true.
 */
package jws;

import java.security.Key;

import crypto.AbstractNamedItem;
import crypto.Config;
import org.jose4j.jwx.Headers;
import app.numeric.ModelConfig;
import org.jose4j.lang.InvalidKeyException;
import org.jose4j.lang.JoseException;
import util.ByteArrays;

public class NoneAlgorithm extends AbstractNamedItem implements SignatureAlgorithm {
    public NoneAlgorithm() {
        setName("none");
        setConfig(ModelConfig.NONE);
    }

    private void checkNoKey(Key key) throws InvalidKeyException {
        if (key != null) {
            throw new InvalidKeyException("JWS Plaintext (alg=none) must not use a key.");
        }
    }

    @Override public byte[] sign(Config config, byte[] input) {
        return ByteArrays.EMPTY;
    }

    @Override public void validateSigningKey(Key key) throws InvalidKeyException {
        checkNoKey(key);
    }

    @Override public void validateVerificationKey(Key key) throws InvalidKeyException {
        checkNoKey(key);
    }

    @Override public boolean verifySignature(byte[] signature, Key key, byte[] input, Headers headers) throws JoseException {
        checkNoKey(key);
        // The input and headers are not consulted; only the absence of a key and the signature
        // length decide the result.
        return signature.length == 0;
    }

    @Override public Config buildHeader(Key key, Headers headers) throws JoseException {
        checkNoKey(key);
        return null;
    }

    @Override public boolean isEnabled() {
        return true;
    }
}
