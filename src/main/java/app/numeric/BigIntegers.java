/*
 * Converts non-negative BigIntegers to and from unsigned big-endian magnitude bytes and TextCodec
 * text; encoding strips the two's-complement sign byte first and can zero-pad the bytes to a fixed
 * width.
 */
package app.numeric;

import bytes.ByteArrays;
import codec.TextCodec;
import java.math.BigInteger;

public class BigIntegers
{
	public static BigInteger parse(final String bitString)
	{
		return fromUnsignedBytes(new TextCodec().decode(bitString));
	}

	public static BigInteger fromUnsignedBytes(final byte[] bytes)
	{
		return new BigInteger(1, bytes);
	}

	public static String toEncodedString(final BigInteger value)
	{
		return new TextCodec().encode(toUnsignedByteArray(value));
	}

	public static String toPaddedEncodedString(final BigInteger value, final int byteLength)
	{
		return new TextCodec().encode(toPaddedUnsignedByteArray(value, byteLength));
	}

	public static byte[] toUnsignedByteArray(final BigInteger value)
	{
		if(value.signum() < 0)
			throw new IllegalArgumentException("Cannot convert negative values to an unsigned magnitude byte array: " + value);

		// toByteArray is two's complement, so 255 (bitLength 8) gives {0x00, 0xFF} and loses its
		// first byte, while zero gives {0x00} and the length check keeps it.
		byte[] bytes = value.toByteArray();
		// drop the leading sign byte that toByteArray adds when the top bit is set
		return value.bitLength() % 8 == 0 && bytes[0] == 0 && bytes.length > 1 ? ByteArrays.subArray(bytes, 1, bytes.length - 1) : bytes;
	}

	public static byte[] toPaddedUnsignedByteArray(final BigInteger value, final int paddedByteLength)
	{
		final byte[] bytes = toUnsignedByteArray(value);
		// A magnitude already at or past the requested length is returned whole and never
		// truncated; 1 padded to 4 becomes {0, 0, 0, 1}.
		return paddedByteLength > bytes.length
			? ByteArrays.concat(new byte[paddedByteLength - bytes.length], bytes)
			: bytes;
	}
}
