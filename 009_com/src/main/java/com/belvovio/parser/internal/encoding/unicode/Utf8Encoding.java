package com.belvovio.parser.internal.encoding.unicode;

import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.EncoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.encoders.Utf8EncoderImpl;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.DecoderAdapter;
import com.belvovio.parser.internal.shared.framework.runtime.text.decoders.Utf8DecoderImpl;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/**
 * Encodes and decodes Unicode (UTF-8) characters
 */
public class Utf8Encoding extends Encoding
{
	private static class Utf8Encoder extends EncoderAdapter
	{
		protected Utf8Encoder(final EncoderFallback fallback)
		{
			super(new Utf8EncoderImpl(fallback));
		}
	}

	private static class Utf8Decoder extends DecoderAdapter
	{
		private Utf8Decoder(final DecoderFallback fallback)
		{
			super(new Utf8DecoderImpl(fallback));
		}
	}

	/**
	 * Read only by getPreamble and equals.
	 */
	private boolean emitBom;

	/**
	 * Initializes a new instance of the {@link Utf8Encoding} class.
	 */
	public Utf8Encoding()
	{
		this(false, false);
	}

	/**
	 * Initializes a new instance of the {@link Utf8Encoding} class. Parameter
	 * emitBom indicates whether a byte order mark should be emitted.
	 *
	 * @param emitBom Specify true to emit a byte order mark at the beginning of each encoded stream;
	 *                Otherwise, false.
	 */
	public Utf8Encoding(boolean emitBom)
	{
		this(emitBom, false);
	}

	/**
	 * Initializes a new instance of the {@link Utf8Encoding} class. Parameter
	 * emitBom indicates whether a byte order mark should be emitted. Parameter
	 * throwOnInvalidBytes indicates whether an exception should be thrown when an invalid
	 * encoding is detected.
	 *
	 * @param emitBom           Specify true to emit a byte order mark at the beginning of each encoded
	 *                          stream; Otherwise, false.
	 * @param throwOnInvalidBytes Specify true to throw an exception when invalid encoding is detected;
	 *                          Otherwise, false.
	 */
	public Utf8Encoding(boolean emitBom, boolean throwOnInvalidBytes)
	{
		super(65001);
		this.emitBom = emitBom;

		// One flag picks both fallbacks: exception fallbacks in both directions, or replacement
		// fallbacks in both.
		if (throwOnInvalidBytes)
		{
			setFallbacks(DecoderFallback.getExceptionFallback(), EncoderFallback.getExceptionFallback());
		}
		else
		{
			setFallbacks(DecoderFallback.getReplacementFallback(), EncoderFallback.getReplacementFallback());
		}

		headerName = "utf-8";
		bodyName = "utf-8";
		webName = "utf-8";
		encodingName = "Unicode (UTF-8)";
		isBrowserSave = true;
		isBrowserDisplay = true;
		isMailNewsDisplay = true;
		isMailNewsSave = true;
		windowsCodePage = 1200;
	}

	@Override
	public int getByteCount(char[] chars, int index, int count)
	{
		return new Utf8DecoderImpl(getDecoderFallback()).getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		return new Utf8DecoderImpl(getDecoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		return new Utf8EncoderImpl(getEncoderFallback()).getCharCount(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		return new Utf8EncoderImpl(getEncoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public Decoder2 createDecoder()
	{
		return new Utf8Decoder(getDecoderFallback());
	}

	@Override
	public Decoder createEncoder()
	{
		return new Utf8Encoder(getEncoderFallback());
	}

	/**
	 * Returns the maximum number of bytes produced by encoding the specified
	 * number of characters.
	 *
	 * @param charCount The number of characters that need to be encoded.
	 * @return The maximum number of bytes required to hold the specified characters.
	 * @throws ArgumentOutOfRangeException2 charCount is less than zero
	 */
	@Override
	public int getMaxByteCount(int charCount)
	{
		// Max is 1 byte for ASCII, 2 for < 0x7FF, 3 for > 0x7FF, 4 for supplementary.
		// Little funny since 2 surrogate chars could be 1 supplementary char, also
		// only 2 if not surrogates

		if (charCount < 0)
			throw new ArgumentOutOfRangeException2("charCount", "Non-negative number required.");
		// Three bytes per char covers the 1-3 byte forms, and a surrogate pair (two chars) needs
		// only 4 of its 6. The extra 3 bytes give 0 -> 3 and 4 -> 15.
		return (charCount + 1) * 3;
	}

	/**
	 * Returns the maximum number of characters produced by decoding the specified
	 * number of bytes.
	 *
	 * @param byteCount The number of bytes that need to be decoded.
	 * @return The maximum number of characters required to hold the decoded bytes.
	 * @throws ArgumentOutOfRangeException2 byteCount is less than zero
	 */
	@Override
	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
			throw new ArgumentOutOfRangeException2("byteCount", "Non-negative number required.");
		// One char per byte plus one, e.g. 0 -> 1, 7 -> 8.
		return byteCount + 1;
	}

	@Override
	public byte[] getPreamble()
	{
		// A new array is returned on every call, so a caller can modify it without affecting later
		// calls.
		if (emitBom)
		{
			// 0xef, 0xbb, 0xbf == UTF-8 byte order mark
			return new byte[] {-17, -69, -65};
		}
		else
		{
			return new byte[0];
		}
	}

	@Override
	public boolean equals(Object value)
	{
		Utf8Encoding foe = ((value instanceof Utf8Encoding) ? (Utf8Encoding) value : null);

		if (foe != null)
		{
			// codePage is always 65001 for this class, so emitBom and the two fallbacks decide
			// equality.
			return this.codePage == foe.codePage
					&& this.emitBom == foe.emitBom
					&& this.getEncoderFallback().equals(foe.getEncoderFallback())
					&& this.getDecoderFallback().equals(foe.getDecoderFallback());
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		// emitBom is left out, so instances that differ only there share a hash code. That still
		// agrees with equals.
		return super.hashCode();
	}
}
