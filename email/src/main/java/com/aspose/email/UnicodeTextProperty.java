/*
 * A content line with a fixed kind that holds its text value in a local field.
 */
package com.aspose.email;

class UnicodeTextProperty extends ContentLine
{
	private static final String UNICODE_TEXT_KIND = StringDecoder.decode(new byte[]{});

	public UnicodeTextProperty()
	{
		super(UNICODE_TEXT_KIND);
	}

	public UnicodeTextProperty(String value)
	{
		// Delegates to the no-argument constructor so that the kind is set before the value is
		// stored.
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
