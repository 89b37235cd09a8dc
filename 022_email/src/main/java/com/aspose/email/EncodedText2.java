package com.aspose.email;

class EncodedText2 extends HeaderField
{
	private final String text;

	public EncodedText2(String value)
	{
		super(HeaderField.TEXT_V);
		text = CsvUtils.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
