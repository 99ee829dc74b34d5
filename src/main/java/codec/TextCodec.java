package codec;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.binary.Base64;

/**
 * Wraps a codec instance; the static helpers build a fresh TextCodec per call, so no instance
 * state is shared between callers.
 */
public class TextCodec {

    /**
     * The implementation.
     */
    private Base64 codec;

    /**
     * Utility functions for encoding and decoding.
     */

    public static byte[] decodeToBytes(String input) {
        // Each call constructs a new codec, so this helper carries no state from earlier calls.
        return createCodec().decode(input);
    }

    public static String encodeToString(byte[] input) {
        return createCodec().encode(input);
    }

    private static TextCodec createCodec() {
        return new TextCodec();
    }

    /**
     * Creates a new codec object.
     */
    public TextCodec() {
        codec = new Base64(-1, null, true);
    }

    /**
     * Encodes the bytes of a string in the given charset.
     */
    public String encodeWithCharset(String input, String format) {
        // The string is first turned into bytes in the named charset, then those bytes are
        // encoded.
        return encode(StringUtils.getBytesUnchecked(input, format));
    }

    public String encodeUtf8(String input) {
        return encodeWithCharset(input, "UTF-8");
    }

    public String encode(byte[] data) {
        return codec.encodeToString(data);
    }

    /**
     * Decodes an encoded string to bytes.
     */
    public byte[] decode(String input) {
        return codec.decode(input);
    }

    public String decodeToString(String input, String format) {
        // Decodes to bytes first, then reads them as text in the given charset; the charset must
        // match the one used when encoding.
        return StringUtils.newString(decode(input), format);
    }

    public String decodeToUtf8(String input) {
        return decodeToString(input, "UTF-8");
    }
}
