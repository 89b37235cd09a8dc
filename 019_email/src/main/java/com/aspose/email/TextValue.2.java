/*
 * A header field whose value lives in a TextBuffer2. setValue replaces the buffer with one built
 * from the string and getValue converts it back with toString. The source constructor routes its
 * string through setValue.
 */
package com.aspose.email;

class TextValue extends HeaderField
{
	public TextValue()
	{
		super(TEXT_VALUE_NAME);
		value = new TextBuffer2();
	}

	public TextValue(FieldSource source, String tagNamespace)
	{
		super(TEXT_VALUE_NAME, source);

		setValue(tagNamespace);
	}

	public TextValue(TextBuffer2 value)
	{
		super(TEXT_VALUE_NAME);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = new TextBuffer2(value);
	}

	public final TextBuffer2 getBuffer()
	{
		return value;
	}

	@Override
	protected String getValue()
	{
		return getBuffer().toString();
	}

	private TextBuffer2 value;
}
