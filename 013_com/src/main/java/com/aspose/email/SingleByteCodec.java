package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class SingleByteCodec extends com.aspose.email.internal.text.TextEncoding implements Cloneable {

	private final TextEncoding primaryCodec;
	private final TextEncoding fallbackCodec;
	
	public SingleByteCodec(int codePage) {
		super(codePage);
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
	public Object deepClone() {
		try {
			return (TextEncoding) super.clone();
		} catch (CloneNotSupportedException e) {
			return super.deepClone();
		}
	}
	
	@Override
	public int countBytesFromString(String s) {
		return primaryCodec.countBytesFromString(s);
	}
	
	@Override
	public int countBytesFromChars(char[] chars) {
		return primaryCodec.countBytesFromChars(chars);
	}

	@Override
	public int countBytesFromCharRange(char[] chars, int index, int count) {
		return primaryCodec.countBytesFromCharRange(chars, index, count);
	}
	
	@Override
	public int encodeCharRange(char[] chars, int charIndex, int count, byte[] dst, int byteIndex) {
		return primaryCodec.encodeCharRange(chars, charIndex, count, dst, byteIndex);
	}
	
	@Override
	public int encodeStringRange(String s, int charIndex, int count, byte[] dst, int byteIndex) {
		return primaryCodec.encodeStringRange(s, charIndex, count, dst, byteIndex);
	}
	
	@Override
	public int countCharsFromBytes(byte[] bytes, int index, int count) {
		return fallbackCodec.countCharsFromBytes(bytes, index, count);
	}
	
	@Override
	public int decodeBytesRange(byte[] bytes, int byteIndex, int byteCount, char[] dst, int charIndex) {
		return fallbackCodec.decodeBytesRange(bytes, byteIndex, byteCount, dst, charIndex);
	}
	
	@Override
	public com.aspose.email.internal.ae.Decoder getEncoding()
	{
		return fallbackCodec.getEncoding();
	}
	
	@Override
	public com.aspose.email.internal.ae.Encoder getDecoder()
	{
		return primaryCodec.getDecoder();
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
	public String decodeBytes(byte[] bytes, int index, int count) {
		return fallbackCodec.decodeBytes(bytes, index, count);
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

	@Override
	public int getFamilyCodePage() {
		return CodecHelper2.getFamilyCodePage(primaryCodec);
	}
}
