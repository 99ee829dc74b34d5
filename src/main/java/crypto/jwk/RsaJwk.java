/*
 * Builds an RSA public key from a JWK map's required n and e, plus a private key when d is
 * present, and writes the same values back out. With p present the private key is built in CRT
 * form from all eight values; otherwise only the modulus and d are used. On output d is written
 * whenever a private key exists, and the five CRT values only for a CRT key.
 */
package crypto.jwk;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import app.numeric.RsaKeyBuilder;

import org.jose4j.lang.JoseException;

public class RsaJwk extends AsymmetricJwk {


    public RsaJwk(Map<String, Object> params) throws JoseException {
        this(params, null);
    }

    public RsaJwk(Map<String, Object> params, String provider) throws JoseException {
        super(params, provider);
        BigInteger modulus = getBigIntParam(params, "n", true);
        BigInteger exponent = getBigIntParam(params, "e", true);
        RsaKeyBuilder keyFac = new RsaKeyBuilder(provider, null);
        key = keyFac.createRsaPublicKey(modulus, exponent);
        onPublicKeySet();

        if (params.containsKey("d")) {

            BigInteger d = getBigIntParam(params, "d", false);

            // The presence of p alone chooses the CRT branch; a map with d but no p yields a
            // private key from n and d only.
            if (params.containsKey("p")) {
                BigInteger p = getBigIntParam(params, "p", false);
                BigInteger q = getBigIntParam(params, "q", false);
                BigInteger dp = getBigIntParam(params, "dp", false);
                BigInteger dq = getBigIntParam(params, "dq", false);
                BigInteger qi = getBigIntParam(params, "qi", false);
                privateKey = keyFac.createRsaCrtPrivateKey(modulus, exponent, d, p, q, dp, dq, qi);
            } else {
                privateKey = keyFac.createRsaPrivateKey(modulus, d);
            }

        }
        // All eight names are marked known even when the private ones are absent from the map.
        markKnownParams("n", "e", "d", "p", "q", "dp", "dq", "qi");
    }

    @Override
    public String getKeyType() {
        return "RSA";
    }

    @Override
    protected void writePrivateParams(Map<String, Object> paramsMap) {
        RSAPrivateKey rsaPrivateKey = getRsaPrivateKey();

        if (rsaPrivateKey != null) {
            putBigIntParam(paramsMap, "d", rsaPrivateKey.getPrivateExponent());

            // The CRT values are written only for a key of that type, so a key built from n and d
            // alone writes back just d.
            if (rsaPrivateKey instanceof RSAPrivateCrtKey) {
                RSAPrivateCrtKey privateCrtKey = (RSAPrivateCrtKey) rsaPrivateKey;
                putBigIntParam(paramsMap, "p", privateCrtKey.getPrimeP());
                putBigIntParam(paramsMap, "q", privateCrtKey.getPrimeQ());
                putBigIntParam(paramsMap, "dp", privateCrtKey.getPrimeExponentP());
                putBigIntParam(paramsMap, "dq", privateCrtKey.getPrimeExponentQ());
                putBigIntParam(paramsMap, "qi", privateCrtKey.getCrtCoefficient());
            }
        }
    }

    @Override
    protected void writePublicParams(Map<String, Object> paramsMap) {
        RSAPublicKey rsaPublicKey = getRsaPublicKey();

        putBigIntParam(paramsMap, "n", rsaPublicKey.getModulus());
        putBigIntParam(paramsMap, "e", rsaPublicKey.getPublicExponent());
    }

    public RSAPrivateKey getRsaPrivateKey() {
        return (RSAPrivateKey) privateKey;
    }

    public RSAPublicKey getRsaPublicKey() {
        return (RSAPublicKey) key;
    }

}
