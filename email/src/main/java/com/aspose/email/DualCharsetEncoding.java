/*
 * A text encoding that splits its work between two code pages: encoding, byte counts, preamble,
 * names and the reported code page go to one encoding, while decoding and char counts go to the
 * other. Only code pages 28591 and 28599 are accepted, paired with decoders on 1252 and 1254; any
 * other value throws. getWindowsCodePage returns the decoder's page.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;

class DualCharsetEncoding extends TextEncoding implements Cloneable
{
	private final TextEncoding encoder;
	private final TextEncoding decoder;

	public DualCharsetEncoding(int codepage)
	{
		// The base is built from the given code page, so base state matches the encoder.
		super(TextEncoding.toCharset(TextEncoding.getEncoding(codepage)), codepage);

		// encodes with the ISO code page, decodes with the matching Windows code page
		if (codepage == 28591)
		{
			encoder = TextEncoding.getEncoding(28591);
			decoder = TextEncoding.getEncoding(1252);
		}
		else if (codepage == 28599)
		{
			encoder = TextEncoding.getEncoding(28599);
			decoder = TextEncoding.getEncoding(1254);
		}
		else
			throw new ArgumentException();
	}

	@Override
	public TextEncoding Clone()
	{
		try
		{
			return (TextEncoding) super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			return super.Clone();
		}
	}
	
	@Override public int getByteCount(String str) { return encoder.getByteCount(str); }
	@Override public int getByteCount(char[] val) { return encoder.getByteCount(val); }
	@Override public int getByteCount(char[] val, int idx, int cnt) { return encoder.getByteCount(val, idx, cnt); }
	@Override public int getBytes(char[] val, int idx, int cnt, byte[] buf, int offset) { return encoder.getBytes(val, idx, cnt, buf, offset); }
	@Override public int getBytes(String s, int idx, int cnt, byte[] buf, int offset) { return encoder.getBytes(s, idx, cnt, buf, offset); }
	
	/**
	 * Decoding uses a different table than encoding, so encoding then decoding gives back the same
	 * text only where the two code pages agree.
	 */
	@Override public int getCharCount(byte[] buf, int offset, int cnt) { return decoder.getCharCount(buf, offset, cnt); }
	@Override public int getChars(byte[] buf, int offset, int cnt, char[] val, int idx) { return decoder.getChars(buf, offset, cnt, val, idx); }	
	@Override public com.aspose.email.internal.text.Decoder getDecoder() { return decoder.getDecoder(); }	
	@Override public com.aspose.email.internal.text.Encoder getEncoder() { return encoder.getEncoder(); }
	
	@Override public int getMaxByteCount(int ch) { return encoder.getMaxByteCount(ch); }
	@Override public int getMaxCharCount(int ch) { return decoder.getMaxCharCount(ch); }
	@Override public byte[] getPreamble() { return encoder.getPreamble(); }
	@Override public String getString(byte[] buf, int offset, int cnt) { return decoder.getString(buf, offset, cnt); }
	@Override public int getCodePage() { return encoder.getCodePage(); }
	@Override public String getEncodingName() { return encoder.getEncodingName(); }
	@Override public boolean isSingleByte() { return encoder.isSingleByte(); }
	@Override public String getBodyName() { return encoder.getBodyName(); }
	@Override public String getCharsetName() { return encoder.getCharsetName(); }
	@Override public String getWebName() { return encoder.getWebName(); }
	/**
	 * Gives the decoder's page, while getCodePage gives the encoder's, for example 1252 and 28591.
	 */
	public int getWindowsCodePage() { return decoder.getCodePage(); }
}
