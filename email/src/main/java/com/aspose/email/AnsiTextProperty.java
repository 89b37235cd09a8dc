/*
 * A text-valued option whose kind is fixed to one decoded constant and whose value is held in a
 * plain field.
 */
package com.aspose.email;

class AnsiTextProperty extends OptionBase
{
	static final String ANSI_TEXT_KIND = EncodedStrings.decode(new byte[]{});
	private String text;

	public AnsiTextProperty()
	{
		super(ANSI_TEXT_KIND);
	}

	public AnsiTextProperty(VPropertyList headerList, String value)
	{
		super(ANSI_TEXT_KIND, headerList);
		// Stores the value only after the superclass constructor has received the header list.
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
