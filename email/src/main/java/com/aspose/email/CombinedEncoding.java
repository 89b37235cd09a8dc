/*
 * Encoding that pairs one code page for writing text to bytes with another for reading bytes back.
 * Only 28591 and 28599 are accepted; they encode with themselves and decode with 1252 and 1254
 * respectively. Byte counts, byte output, the encoder and the preamble come from the encoder side;
 * char counts, char output, strings and the decoder come from the decoder side. Identity queries
 * such as code page, names and the single-byte flag all report the encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentException;

class CombinedEncoding extends Encodings implements Cloneable
{
	private final Encodings encoder;
	private final Encodings decoder;
	
	public CombinedEncoding(int codePage)
	{
		// The base is built for the requested code page before the argument is checked, so an
		// unsupported value still reaches forCodePage first.
		super(Encodings.forCodePage(codePage).getJavaCharset(), codePage);
		if (codePage == 28591)
		{
			this.encoder = EncodingHelper.getEncodingByCodePage(28591);
			this.decoder = EncodingHelper.getEncodingByCodePage(1252);
		}
		else
		{
			// Any code page other than these two is rejected with ArgumentException.
			if (codePage != 28599)
			{
				throw new ArgumentException();
			}
			this.encoder = EncodingHelper.getEncodingByCodePage(28599);
			this.decoder = EncodingHelper.getEncodingByCodePage(1254);
		}
	}
	
	@Override
	public Encodings Clone()
	{
		try
		{
			// The copy keeps references to the same encoder and decoder, as those final fields are
			// not reassigned here.
			return (Encodings) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return super.Clone();
		}
	}
	@Override
	public int getByteCount(String str)
	{
		return this.encoder.getByteCount(str);
	}
	
	@Override
	public int getByteCount(char[] chars)
	{
		return this.encoder.getByteCount(chars);
	}
	
	@Override
	public int getByteCount(char[] chars,int arg1, int arg2)
	{
		return this.encoder.getByteCount(chars, arg1, arg2);
	}
	
	@Override
	public int getBytes(char[] chars,int arg1, int arg2, byte[] bytes,int arg3)
	{
		return this.encoder.getBytes(chars, arg1, arg2, bytes, arg3);
	}
	
	@Override
	public int getBytes(String str,int arg1, int arg2, byte[] bytes,int arg3)	
	{
		return this.encoder.getBytes(str, arg1, arg2, bytes, arg3);
	}
	
	@Override
	public int getCharCount(byte[] bytes,int arg1, int arg2)
	{
		return this.decoder.getCharCount(bytes,arg1,arg2);
	}
	
	@Override
	public int getChars(byte[] bytes,int arg1, int arg2, char[] chars,int arg3)
	{
		return this.decoder.getChars(bytes,arg1,arg2,chars,arg3);
	}
	
	@Override
	public Decoder getDecoder()
	{
		return this.decoder.getDecoder();
	}
	@Override
	public com.aspose.email.internal.text.TextEncoder getEncoder()
	{
		return this.encoder.getEncoder();
	}
	
	@Override
	public int getMaxByteCount(int arg1)
	{
		return this.encoder.getMaxByteCount(arg1);
	}
	
	@Override
	public int getMaxCharCount(int arg1)
	{
		// The maximum char count comes from the decoder while the maximum byte count comes from
		// the encoder, matching the direction each count describes.
		return this.decoder.getMaxCharCount(arg1);
	}
	
	@Override
	public byte[] getPreamble()
	{
		return this.encoder.getPreamble();
	}
	
	@Override
	public String getString(byte[] bytes,int arg1, int arg2)
	{
		return this.decoder.getString(bytes,arg1,arg2);
	}
	
	@Override
	public int getCodePage()
	{
		// For a 28591 instance this reports 28591, not the decoder's 1252.
		return this.encoder.getCodePage();
	}
	
	@Override
	public String getEncodingName()
	{
		return this.encoder.getEncodingName();
	}
	
	@Override
	public boolean isSingleByte()
	{
		return this.encoder.isSingleByte();
	}
	
	@Override
	public String getWebName()
	{
		return this.encoder.getWebName();
	}
	
	public String getCodePageName()
	{
		return EncodingHelper.getCodePageName(this.encoder);
	}
	
	public String getCodePageDescription()
	{
		return EncodingHelper.getCodePageDescription(this.encoder);
	}
	
	@Override
	public int getWindowsCodePage()
	{
		// The Windows code page id is also derived from the encoder through EncodingHelper, not
		// from the decoder.
		return EncodingHelper.getCodePageId(this.encoder);
	}
}
