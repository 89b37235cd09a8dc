/*
 * Header field that stores its text verbatim: the constructors and setValue assign it and getValue
 * returns it, with no parsing or unquoting.
 */
package com.aspose.email;

class TextValue2 extends HeaderField
{
	/**
	 * Type name that every constructor passes to the base class.
	 */
	private static final String DEFAULT_TYPE = StringDecoder.decode(new byte[]{});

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

	public TextValue2()
	{
		super(DEFAULT_TYPE);
	}

	public TextValue2(String txt)
	{
		super(DEFAULT_TYPE);
		text = txt;
	}

	public TextValue2(NamedValueList fields, String field)
	{
		super(DEFAULT_TYPE, fields);
		text = field;
	}

	public static final TextValue2 EMPTY = new TextValue2(StringDecoder.decode(new byte[] {  }));
}
