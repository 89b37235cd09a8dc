/*
 * Header value that applies TextEscaper.unquote once at construction and returns the result from
 * getValue.
 */
package com.aspose.email;

class UnquotedEnum extends HeaderValue
{
	static final String TYPE_NAME = StringDecoder.decode(new byte[]{});
	private final String value;
	
	public UnquotedEnum(String value)
	{
		super(TYPE_NAME);
		
		this.value = TextEscaper.unquote(value);
	}
	
	@Override
	protected String getValue()
	{
		return this.value;
	}
}
