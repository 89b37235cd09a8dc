/*
 * Holds a value as raw bytes plus an integer encoding code, and turns the bytes into a string
 * through a decoder the first time the text is asked for, caching the string after that.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class DecodedText
{
	private l decoder;
	private byte[] rawBytes;
	private String text;
	private int encoding;
	
	/**
	 * Leaves the bytes and the decoder null, so getText returns null without ever calling the
	 * decoder.
	 */
	DecodedText()
	{
	}
	
	DecodedText(int encoding, l decoder, byte[] rawBytes)
	{
		this.encoding = encoding;
		this.rawBytes = rawBytes;
		l __tempDecoder = decoder;
		// A null decoder is replaced with l.r(), so getText never calls through a null reference.
		if (__tempDecoder == null)
		{
			__tempDecoder = l.r();
		}
		this.decoder = __tempDecoder;
	}
	
	final String getText()
	{
		// The string is cached only after a successful decode; while rawBytes is null, each call
		// returns null again and nothing is cached.
		if (this.text == null)
		{
			if (this.rawBytes == null)
			{
				return null;
			}
			this.text = this.decoder.a(this.rawBytes);
		}
		return text;
	}
	
	final byte[] getRawBytes()
	{
		return rawBytes;
	}
	
	final int getEncoding()
	{
		return encoding;
	}
	
	final boolean isUnicode()
	{
		return this.encoding == 1;
	}
	
	@Override
	public String toString()
	{
		// Reads the cached field directly, so the text shows as null until getText has run at
		// least once.
		return r.a(StringDecoder.decode(new byte[]{}), new Object[] { b.sp(encoding), text });
	}
}
