/*
 * Header value for a parameter, unquoted once at construction and returned unchanged by getValue;
 * two shared instances are created at class load.
 */
package com.aspose.email;

class ParameterValue extends HeaderValue
{
	public static final ParameterValue valueW = new ParameterValue(ResourceStringDecoder.decode(new byte[]{}));
	public static final ParameterValue valueX = new ParameterValue(ResourceStringDecoder.decode(new byte[]{}));
	private final String value;
	public ParameterValue(String value)
	{
		super(stringConstN);
		this.value = TextEscaper.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return this.value;
	}
}
