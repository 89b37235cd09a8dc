package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class SingleByteCodec extends com.aspose.email.internal.text.TextEncoding implements Cloneable {

	private final TextEncoding primaryCodec;
	private final TextEncoding fallbackCodec;
	
	public SingleByteCodec(int codePage) {
		super(TextEncoding.getEncoding(codePage).getJavaCharset(), codePage);
		if (codePage == 28591) {
			primaryCodec = CodecHelper2.getEncoding(28591);
			fallbackCodec = CodecHelper2.getEncoding(1252);
		} else if (codePage == 28599) {
			primaryCodec = CodecHelper2.getEncoding(28599);
			fallbackCodec = CodecHelper2.getEncoding(1254);
		} else {
			throw new ArgumentException();
		}
	}

	@Override
	public TextEncoding Clone() {
		try {
			return (TextEncoding) super.clone();
		} catch (CloneNotSupportedException e) {
			return super.Clone();
		}
	}
	
	@Override
	public int getByteCount(String s) {
		return primaryCodec.getByteCount(s);
	}
	
	@Override
	public int getByteCount(char[] chars) {
		return primaryCodec.getByteCount(chars);
	}

	@Override
	public int getByteCount(char[] chars, int index, int count) {
		return primaryCodec.getByteCount(chars, index, count);
	}
	
	@Override
	public int getBytes(char[] chars, int charIndex, int count, byte[] dst, int byteIndex) {
		return primaryCodec.getBytes(chars, charIndex, count, dst, byteIndex);
	}
	
	@Override
	public int getBytes(String s, int charIndex, int count, byte[] dst, int byteIndex) {
		return primaryCodec.getBytes(s, charIndex, count, dst, byteIndex);
	}
	
	@Override
	public int getCharCount(byte[] bytes, int index, int count) {
		return fallbackCodec.getCharCount(bytes, index, count);
	}
	
	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] dst, int charIndex) {
		return fallbackCodec.getChars(bytes, byteIndex, byteCount, dst, charIndex);
	}
	
	@Override
	public com.aspose.email.internal.text.Decoder getDecoder()
	{
		return fallbackCodec.getDecoder();
	}
	
	@Override
	public com.aspose.email.internal.text.Encoder getEncoder()
	{
		return primaryCodec.getEncoder();
	}
	
	@Override
	public int getMaxByteCount(int charCount) {
		return primaryCodec.getMaxByteCount(charCount);
	}

	@Override
	public int getMaxCharCount(int byteCount) {
		return fallbackCodec.getMaxCharCount(byteCount);
	}
	
	@Override
	public byte[] getPreamble() {
		return primaryCodec.getPreamble();
	}

	@Override
	public String getString(byte[] bytes, int index, int count) {
		return fallbackCodec.getString(bytes, index, count);
	}
	
	@Override
	public int getCodePage()
	{
		return primaryCodec.getCodePage();
	}
	
	@Override
	public boolean isSingleByte()
	{
		return primaryCodec.isSingleByte();
	}

	@Override
	public String getWebName() {
		return primaryCodec.getWebName();
	}
	
	@Override
	public String getHeaderName() {
		return CodecHelper2.getHeaderName(primaryCodec);
	}

	@Override
	public String getBodyName() {
		return CodecHelper2.getBodyName(primaryCodec);
	}

	public int getFamilyCodePage() {
		return CodecHelper2.getFamilyCodePage(primaryCodec);
	}
}
