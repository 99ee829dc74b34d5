package codec;

import oc.d_2;

/**
 * Wraps a codec instance; the static helpers build a fresh TextCodec per call, so no instance
 * state is shared between callers.
 */
public class TextCodec {

    /**
     * The implementation.
     */
    private cc.a_2 codec;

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
        codec = new cc.a_2(-1, null, true);
    }

    /**
     * Encodes the bytes of a string in the given charset.
     */
    public String encodeWithCharset(String input, String format) {
        // The string is first turned into bytes in the named charset, then those bytes are
        // encoded.
        return encode(d_2.b(input, format));
    }

    public String encodeUtf8(String input) {
        return encodeWithCharset(input, "UTF-8");
    }

    public String encode(byte[] data) {
        return codec.h(data);
    }

    /**
     * Decodes an encoded string to bytes.
     */
    public byte[] decode(String input) {
        return codec.d(input);
    }

    public String decodeToString(String input, String format) {
        // Decodes to bytes first, then reads them as text in the given charset; the charset must
        // match the one used when encoding.
        return d_2.e(decode(input), format);
    }

    public String decodeToUtf8(String input) {
        return decodeToString(input, "UTF-8");
    }
}
