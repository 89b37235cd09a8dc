package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * <p>
 * EUC-JP Encoding
 * </p>
 */
public class EucJpEncoding extends com.aspose.email.internal.encoding.Encoding {
	public EucJpEncoding() {
		super(51932);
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
			throw new ArgumentOutOfRangeException(AesCipher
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
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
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
	 *         (CodePage:51932).
	 */

	@Override
	public com.aspose.email.internal.encoding.Decoder2 getEncoder() {
		return new EucCnEncoder();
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
	 *         (CodePage:51932).
	 */

	@Override
	public com.aspose.email.internal.encoding.Decoder getDecoder() {
		return new EucCnDecoder();
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		if (chars == null) {
			throw new ArgumentNullException(RangeMessages
					.decryptString(""));
		}

		if (index < 0 || index > chars.length) {
			throw new ArgumentOutOfRangeException(RangeMessages
					.decryptString(""));
		}

		if (count < 0 || count > chars.length - index) {
			throw new ArgumentOutOfRangeException(RangeMessages
					.decryptString(""));
		}

		return getEncoder().getByteCount(chars, index, count, true);
	}

	@Override
	public byte[] encodeAll(char[] chars) {
		if (chars == null) {
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		return encodeChars(chars, 0, chars.length);
	}

	@Override
	public byte[] encodeChars(char[] chars, int index, int count) {
		if (chars == null) {
			throw new ArgumentNullException(RangeMessages
					.decryptString(""));
		}

		if (index < 0 || index > chars.length) {
			throw new ArgumentOutOfRangeException(RangeMessages
					.decryptString(""));
		}

		if (count < 0 || count > chars.length - index) {
			throw new ArgumentOutOfRangeException(RangeMessages
					.decryptString(""));
		}

		byte[] buffer = new byte[getMaxByteCount(count)];
		int length = getBytes(chars, index, count, buffer, 0);
		byte[] bytes = new byte[length];
		System.arraycopy(buffer, 0, bytes, 0, length);

		return bytes;
	}

	/**
	 * <p>
	 * Encodes a range of characters in a character array into a range of bytes
	 * in a byte array.
	 * </p>
	 * 
	 * @param chars
	 *            The character array containing the set of characters to
	 *            encode.
	 * @param charIndex
	 *            The index of the first character to encode.
	 * @param charCount
	 *            The number of characters to encode.
	 * @param bytes
	 *            The byte array to contain the resulting sequence of bytes.
	 * @param byteIndex
	 *            The index at which to start writing the resulting sequence of
	 *            bytes.
	 * @return The actual number of bytes written into <tt>bytes</tt>.
	 */
	@Override
	public int getBytes(char[] chars, int charIndex, int charCount,
			byte[] bytes, int byteIndex) {
		return getEncoder().getBytes(chars, charIndex, charCount, bytes,
				byteIndex, true);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		if (bytes == null) {
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		if (index < 0 || index > bytes.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		if (count < 0 || index + count > bytes.length) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		return getDecoder().getCharCount(bytes, index, count, true);
	}

	@Override
	public char[] decodeChars(byte[] bytes, int index, int count) {
		if (bytes == null) {
			throw new ArgumentNullException(CipherHelper
					.decryptString(""));
		}

		if (index < 0 || bytes.length < index) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		if (count < 0 || bytes.length < index + count) {
			throw new ArgumentOutOfRangeException(CipherHelper
					.decryptString(""));
		}

		char[] buffer = new char[getMaxCharCount(count)];
		int length = decodeBytes(bytes, index, count, buffer, 0);
		char[] chars = new char[length];
		System.arraycopy(buffer, 0, chars, 0, length);

		return chars;
	}

	/**
	 * <p>
	 * Decodes a range of bytes from a byte array into a range of characters in
	 * a character array.
	 * </p>
	 * 
	 * @param bytes
	 *            The byte array containing the sequence of bytes to decode.
	 * @param byteIndex
	 *            The index of the first byte to decode.
	 * @param byteCount
	 *            The number of bytes to decode.
	 * @param chars
	 *            The character array to contain the resulting set of
	 *            characters.
	 * @param charIndex
	 *            The index at which to start writing the resulting set of
	 *            characters.
	 * @return The actual number of characters written into the <em>chars</em>
	 *         array.
	 */
	@Override
	public int decodeBytes(byte[] bytes, int byteIndex, int byteCount,
			char[] chars, int charIndex) {
		return getDecoder().getChars(bytes, byteIndex, byteCount, chars,
				charIndex, true);
	}
}
