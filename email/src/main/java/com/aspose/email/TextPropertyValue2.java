/*
 * Parameter of kind constant8 that stores its text unquoted by TextEscaper at construction and
 * returns it from getValue.
 */
package com.aspose.email;

class TextPropertyValue2 extends Parameter
{

	@Override
	protected String getValue()
	{
		return text;
	}

	private final String text;

	public TextPropertyValue2(String value)
	{
		super(Parameter.constant8);

		text = TextEscaper.unquote(value);
	}
}
