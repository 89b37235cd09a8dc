/*
 * Content line whose value is one string, stored as is and read back through setValue and
 * getValue. Every instance uses the same decoded property name, and three shared instances are
 * prebuilt with fixed text.
 */
package com.aspose.email;

class TextProperty extends ContentLine
{
	static final String TEXT_PROPERTY = StringDecoder.decode(new byte[]{});

	public static final TextProperty first = new TextProperty(StringDecoder.decode(new byte[]{}));
	public static final TextProperty second = new TextProperty(StringDecoder.decode(new byte[]{}));
	public static final TextProperty third = new TextProperty(StringDecoder.decode(new byte[]{}));

	/**
	 * text stays null until setValue runs.
	 */
	public TextProperty()
	{
		super(TEXT_PROPERTY);
	}

	public TextProperty(String value)
	{
		super(TEXT_PROPERTY);
		text = value;
	}

	public TextProperty(HeaderCollection2 parameters, String value)
	{
		super(TEXT_PROPERTY, parameters);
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
