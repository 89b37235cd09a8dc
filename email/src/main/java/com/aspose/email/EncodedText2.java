/*
 * Keeps the unquoted form of the given text and returns it as the parameter value.
 */
package com.aspose.email;

class EncodedText2 extends Parameter
{
	private final String text;

	public EncodedText2(String value)
	{
		super(Parameter.constant22);
		text = CsvUtils.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
