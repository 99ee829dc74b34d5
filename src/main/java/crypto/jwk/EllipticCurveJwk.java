/*
 * Turns a JWK parameter map into an elliptic-curve public key and, when present, a private key,
 * and writes them back out as map entries. The constructor reads the curve name, looks up its
 * parameters, builds the public key from x and y, then the private key from d, and marks those
 * four names as known. On output the coordinates and d are written with the byte length of the
 * curve's field.
 */
package crypto.jwk;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Map;

import app.numeric.EcCurves;
import app.numeric.EcKeyBuilder;

import org.jose4j.lang.JoseException;

public class EllipticCurveJwk extends AsymmetricJwk {

    private String curve;

    public EllipticCurveJwk(Map<String, Object> params) throws JoseException {
        this(params, null);
    }

    public EllipticCurveJwk(Map<String, Object> params, String provider) throws JoseException {
        super(params, provider);

        curve = JoseParams.getString(params, "crv", true);
        ECParameterSpec ecParameterSpec = EcCurves.getSpec(curve);

        BigInteger xcomp = getBigIntParam(params, "x", true);
        BigInteger ycomp = getBigIntParam(params, "y", true);
        EcKeyBuilder keyFac = new EcKeyBuilder(provider, null);
        key = keyFac.createEcPublicKey(xcomp, ycomp, ecParameterSpec);
        onPublicKeySet();

        if (params.containsKey("d")) {
            BigInteger d = getBigIntParam(params, "d", false);
            privateKey = keyFac.createEcPrivateKey(d, ecParameterSpec);
        }

        markKnownParams("crv", "x", "y", "d");
    }

    private int coordinateSize() {
        // Bytes needed for one field element, rounded up: a 256-bit field gives 32, and a 521-bit
        // field gives ceil(65.125) = 66.
        return (int) Math.ceil(EcCurves.getSpec(this.getCurve2()).getCurve().getField().getFieldSize() / 8.0);
    }

    public ECPrivateKey getEcPrivateKey() {
        return (ECPrivateKey) privateKey;
    }

    @Override
    public String getKeyType() {
        return "EC";
    }

    @Override
    protected void writePrivateParams(Map<String, Object> paramsMap) {
        ECPrivateKey ecPrivateKey = getEcPrivateKey();
        // d is written only when a private key exists, with the same length as the coordinates.
        if (ecPrivateKey != null) {
            final int coordinateSize = coordinateSize();
            putSizedBigIntParam(paramsMap, "d", ecPrivateKey.getS(), coordinateSize);
        }
    }

    @Override
    protected void writePublicParams(Map<String, Object> paramsMap) {
        ECPoint w = getECPublicKey().getW();
        final int coordinateSize = coordinateSize();
        putSizedBigIntParam(paramsMap, "x", w.getAffineX(), coordinateSize);
        putSizedBigIntParam(paramsMap, "y", w.getAffineY(), coordinateSize);
        paramsMap.put("crv", getCurve2());
    }

    public String getCurve2() {
        return curve;
    }

    public ECPublicKey getECPublicKey() {
        return (ECPublicKey) key;
    }
}
