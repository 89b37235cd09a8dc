package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class Utf8Encoding extends EncodingBase {
	private boolean skipPreamble;	

	/**
	 * Initializes a new instance of Utf8Encoding.
	 */
	public Utf8Encoding() {
		this(false, false);
	}

	/**
	 * Initializes a new instance of Utf8Encoding.
	 */
	public Utf8Encoding(boolean skipPreamble) {
		this(skipPreamble, false);
	}

	/**
	 * Initializes a new instance of Utf8Encoding.
	 *
	 * @param throwOnInvalid Indicates whether to throw an exception on invalid input.
	 */
	public Utf8Encoding(boolean skipPreamble, boolean throwOnInvalid) {
		super(65001);
		this.skipPreamble = skipPreamble;

		if (throwOnInvalid) {
			setFallbacks(EncoderFallback.getExceptionFallback(), DecoderFallback.getExceptionFallback());
		} else {
			setFallbacks(EncoderFallback.getDefault(), DecoderFallback.getDefault());
		}

		String value = StringTableL.decrypt("");
		webName = value;
		bodyName = value;
		emailName = value;
		headerName = StringTableL.decrypt("");
		isMailNewsDisplay = true;
		isMailNewsSave = true;
		isBrowserDisplay = true;
		isBrowserSave = true;

		codePage = 1200;
	}
	
	@Override
	public int getByteCount(char[] chars, int index, int count) {
		com.aspose.email.internal.encoders.CharEncoderCore encoder = new com.aspose.email.internal.encoders.CharEncoderCore(getEncoderFallback());
		return encoder.getByteCount(chars, index, count);
	}
	
	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		com.aspose.email.internal.encoders.CharEncoderCore encoder = new com.aspose.email.internal.encoders.CharEncoderCore(getEncoderFallback());
		return encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		com.aspose.email.internal.decoders.ByteDecoderCore decoder = new com.aspose.email.internal.decoders.ByteDecoderCore(getDecoderFallback());
		return decoder.getCharCount(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
		com.aspose.email.internal.decoders.ByteDecoderCore decoder = new com.aspose.email.internal.decoders.ByteDecoderCore(getDecoderFallback());
		return decoder.getChars(bytes, byteIndex, byteCount, chars, charIndex);
	}

	@Override
	public Decoder2 createEncoder() {
		return new Utf8Encoder(getEncoderFallback());
	}

	@Override
	public Decoder createDecoder() {
		return new Utf8Decoder(getDecoderFallback());
	}

	/// Determines the maximum number of bytes that can result from encoding a specified number of 
	/// characters using this {@code Encoding} instance.
	@Override
	public int getMaxByteCount(int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTableL.decrypt(""), StringTableL.decrypt(""));
		}

		return (count + 1) * 3;
	}

	/// Determines the maximum number of characters that can result from decoding a specified number 
	/// of bytes using this {@code Encoding} instance.
	@Override
	public int getMaxCharCount(int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
		}

		return count + 1;
	}

	@Override
	public byte[] getPreamble() {
		if (skipPreamble) {
			return new byte[] {};
		} else {
			return new byte[0];
		}
	}

	@Override
	public boolean equals(Object obj) {
		Utf8Encoding that = (obj instanceof Utf8Encoding) ? (Utf8Encoding) obj : null;
		return (that != null) && (flags == that.flags) && (skipPreamble == that.skipPreamble)
			&& getDecoderFallback().equals(that.getDecoderFallback())
			&& getEncoderFallback().equals(that.getEncoderFallback());
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
