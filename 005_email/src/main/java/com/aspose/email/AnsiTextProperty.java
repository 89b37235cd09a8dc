package com.aspose.email;

class AnsiTextProperty extends StringProperty
{
	private String text;

	public AnsiTextProperty()
	{
		super(ANSI_TEXT_KIND);
	}

	public AnsiTextProperty(VPropertyCollection headerList, String value)
	{
		super(ANSI_TEXT_KIND, headerList);
		this.setValue(value);
	}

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
