/*
 * A single shared instance, DEFAULT, that holds the preferred text encoding as an l, starting from
 * l.r(). The private constructor allows no other instances. The Charset getter converts through
 * CharsetResolver.resolveCharset, and the setter stores l.a of its argument through setEncoding.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;

import java.nio.charset.Charset;

class TextEncodingHolder extends PreferenceBase implements IPreferredTextEncodingProvider
{
	public static final TextEncodingHolder DEFAULT = new TextEncodingHolder();
	private l encoding = l.r();

	private TextEncodingHolder()
	{
	}

	@Override
	l getEncoding()
	{
		return encoding;
	}

	@Override
	void setEncoding(l value)
	{
		encoding = value;
	}

	@Override
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.resolveCharset(getEncoding());
	}

	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setEncoding(l.a(value));
	}
}
