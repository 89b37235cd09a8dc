package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class Utf7Encoding extends EncodingBase {
	private boolean allowOptionals;

	/**
	 * Initializes a new instance of Utf7Encoding.
	 */
	public Utf7Encoding() {
		this(false);
	}

	/**
	 * Initializes a new instance of Utf7Encoding.
	 *
	 * @param allowOptionals Indicates whether to encode optional characters
	 */
	public Utf7Encoding(boolean allowOptionals) {
		super(65000);
		this.allowOptionals = allowOptionals;

		bodyName = StringTableC.decrypt("");
		headerName = StringTableC.decrypt("");
		webName = StringTableC.decrypt("");
		isBrowserDisplay = true;
		isBrowserSave = true;
		emailName = StringTableC.decrypt("");

		codePage = 1200;

		setEncoderFallback(new Utf7EncoderFallback());
	}
	
	@Override
	public int getByteCount(char[] chars, int index, int count) {
		com.aspose.email.internal.encoders.Utf7CharEncoder encoder = new com.aspose.email.internal.encoders.Utf7CharEncoder(allowOptionals, getEncoderFallback());
		return encoder.getByteCount(chars, index, count);
	}

	@Override
	public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
		com.aspose.email.internal.encoders.Utf7CharEncoder encoder = new com.aspose.email.internal.encoders.Utf7CharEncoder(allowOptionals, getEncoderFallback());
		return encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
	}

	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		com.aspose.email.internal.decoders.Utf7ByteDecoder decoder = new com.aspose.email.internal.decoders.Utf7ByteDecoder(getDecoderFallback());
		return decoder.getCharCount(bytes, index, count);
	}

	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
		com.aspose.email.internal.decoders.Utf7ByteDecoder decoder = new com.aspose.email.internal.decoders.Utf7ByteDecoder(getDecoderFallback());
		return decoder.getChars(bytes, index, count, chars, charIndex);
	}

	@Override
	public Decoder2 createEncoder() {
		return new Utf7Encoder(allowOptionals, getEncoderFallback());
	}

	@Override
	public Decoder createDecoder() {
		return new Utf7Decoder(getDecoderFallback());
	}

	/// Determines the maximum number of bytes that can result from encoding a specified number of 
	/// characters using this {@code Encoding} instance.
	@Override
	public int getMaxByteCount(int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTableL.decrypt(""), StringTableL.decrypt(""));
		}

		return (count * 3) + 2;
	}

	/// Determines the maximum number of characters that can result from decoding a specified number 
	/// of bytes using this {@code Encoding} instance.
	@Override
	public int getMaxCharCount(int count) {
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringTable.decrypt(""), StringTable.decrypt(""));
		}

		return (count == 0) ? 1 : count;
	}

	@Override
	public int hashCode() {
		int hash = super.hashCode();
		return allowOptionals ? -hash : hash;
	}

	@Override
	public boolean equals(Object obj) {
		Utf7Encoding that = (obj instanceof Utf7Encoding) ? (Utf7Encoding) obj : null;
		return (that != null) && (allowOptionals == that.allowOptionals) 
				&& (this.getEncoderFallback().equals(that.getEncoderFallback()))
				&& (this.getDecoderFallback().equals(that.getDecoderFallback()));
	}
}
