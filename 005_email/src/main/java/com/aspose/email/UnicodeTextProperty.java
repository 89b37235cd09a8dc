package com.aspose.email;

class UnicodeTextProperty extends StringProperty
{
	public UnicodeTextProperty()
	{
		super(UNICODE_TEXT_KIND);
	}

	public UnicodeTextProperty(String value)
	{
		this();
		text = value;
	}

	private String text;

	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
