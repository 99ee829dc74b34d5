package util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content-derived ids: the lowercase hex MD5 of a string, of raw bytes, or of a bitmap's PNG
 * encoding. The same content always gives the same id.
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    /**
     * Id of a string (e.g. a custom category's name plus creation time).
     */
    public static String generate(String text) {
        // UTF-8 fixes the bytes, so the id does not depend on the device charset. A null text
        // throws NullPointerException.
        return generate(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Id of raw content (e.g. an audio clip); null for null content.
     */
    public static String generate(byte[] content) {
        if (content == null) {
            return null;
        }
        try {
            // A new MessageDigest on each call, so concurrent callers share no digest state.
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high nibble first, with leading zeros kept: 0x0A gives
                // "0a". Every id is 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Id of a picture, from its lossless PNG encoding; null for a null bitmap or one that cannot
     * be encoded.
     */
    public static String fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100; the encoding is lossless.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            return null;
        }
        return generate(out.toByteArray());
    }
}
