/*
 * Holds one shared preferred text encoding, starting from EncodingProvider's default preferred
 * one. The Charset getter and setter convert to and from the EncodingProvider kept by getCodec and
 * setCodec.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

import java.nio.charset.Charset;

class PreferredTextEncoding extends CodecHolder implements IPreferredTextEncodingProvider
{
	/**
	 * With the constructor private, callers share the single encoding reached through instance.
	 */
	private PreferredTextEncoding()
	{
	}

	public static final PreferredTextEncoding instance = new PreferredTextEncoding();

	/** Represents internal encoding */
	private EncodingProvider encoding = EncodingProvider.getDefaultPreferred();

	/** 
	 @return internal encoding
	 */
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return EncodingProvider.toCharset(getCodec());
	}

	@Override
	EncodingProvider getCodec()
	{
		return encoding;
	}

	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setCodec(EncodingProvider.fromCharset(value));
	}

	@Override
	void setCodec(EncodingProvider encoding)
	{
		this.encoding = encoding;
	}

}
