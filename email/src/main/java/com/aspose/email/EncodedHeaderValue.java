/*
 * A header value holding the constructor's text after TextEscaper.unquote; getValue returns it
 * unchanged.
 */
package com.aspose.email;

class EncodedHeaderValue extends HeaderValue
{
	private final String encoded;

	public EncodedHeaderValue(String encoded)
	{
		super(stringConstH);
		this.encoded = TextEscaper.unquote(encoded);
	}

	@Override
	protected String getValue()
	{
		return this.encoded;
	}
}
