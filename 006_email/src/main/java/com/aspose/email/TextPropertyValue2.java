package com.aspose.email;

class TextPropertyValue2 extends HeaderField
{

	@Override
	protected String getValue()
	{
		return text;
	}

	private final String text;

	public TextPropertyValue2(String value)
	{
		super(token08);

		text = TextEscaper.unquote(value);
	}
}
