package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * <p>
 * Encoding for code page 50227.
 * </p>
 */
public class Iso2022JpEncoding2 extends ScsuCodec {
	public Iso2022JpEncoding2() {
		super(50227);
	}

	/**
	 * <p>
	 * Returns the maximum number of bytes produced by encoding the specified
	 * number of characters.
	 * </p>
	 * 
	 * @param charCount
	 *            The number of characters to encode.
	 * @return The maximum number of bytes produced by encoding the specified
	 *         number of characters.
	 */
	@Override
	public int getMaxByteCount(int charCount) {
		if (charCount < 0) {
			throw new ArgumentOutOfRangeException(RangeMessages
					.decryptString(""));
		}

		return charCount * 2 + 2;
	}

	/**
	 * <p>
	 * Returns the maximum number of characters produced by decoding the
	 * specified number of bytes. This number does not reflect a possible
	 * leftover byte in the decoder's internal state.
	 * </p>
	 * 
	 * @param byteCount
	 *            The number of bytes to decode.
	 * @return The maximum number of characters produced by decoding the
	 *         specified number of bytes.
	 */
	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0) {
			throw new ArgumentOutOfRangeException(CodecMessages.decryptString(""));
		}

		return byteCount + 1;
	}

	/**
	 * <p>
	 * Gets an encoder that converts sequences of characters into sequences of
	 * bytes that are encoded using this character encoding.
	 * </p>
	 * 
	 * @return An object that implements the
	 *         {@link com.aspose.email.internal.encoding.Decoder2} class in a way
	 *         that converts sequences of characters into sequences of bytes
	 *         (CodePage:50227).
	 */

	@Override
	public com.aspose.email.internal.encoding.Decoder2 getEncoder() {
		return new Iso2022JpSingleEncoder();
	}

	/**
	 * <p>
	 * Gets a decoder that converts a sequence of bytes that are encoded using
	 * the current character encoding into Unicode character sequences.
	 * </p>
	 * 
	 * @return An object that implements the
	 *         {@link com.aspose.email.internal.encoding.Decoder} class in a way
	 *         that converts sequences of bytes into Unicode character sequences
	 *         (CodePage:50227).
	 */

	@Override
	public com.aspose.email.internal.encoding.Decoder getDecoder() {
		return new Iso2022JpSingleDecoder();
	}
}
