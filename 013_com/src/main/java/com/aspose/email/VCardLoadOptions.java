/*
 * Holds options for loading a vCard: a preferred text encoding, kept as an internal Encodings
 * value and offered to callers as a Java Charset, plus parse settings readable inside the package.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.Charset;

public class VCardLoadOptions
{
	private VCardParseSettings parseSettings;
	final VCardParseSettings getParseSettings()
	{
		return parseSettings;
	}

	private Encodings privateEncoding = null;
	/** Gets or sets the encoding which should be used as preferred.
	*/
	public final Charset getPreferredEncoding()
	{
		// Converts the stored value on each call. The field stays null until setPreferredEncoding
		// or setPreferredEncodingValue runs.
		return Encodings.toCharset(getPreferredEncodingValue());
	}
	Encodings getPreferredEncodingValue()
	{
		return privateEncoding;
	}
	public final void setPreferredEncoding(Charset value)
	{
		setPreferredEncodingValue(Encodings.fromCharset(value));
	}
	void setPreferredEncodingValue(Encodings value)
	{
		privateEncoding = value;
	}
}
