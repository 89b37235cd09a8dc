/*
 * Holds one string value for a field created with TEXT_KIND, with two constants prebuilt over
 * fixed strings; getValue and setValue read and write only this local value.
 */
package com.aspose.email;

class TextValue extends HeaderField
{
	public static final TextValue STANDARD = new TextValue( StringDecoder.decode(new byte[] {}));
	public static final TextValue ALTERNATE = new TextValue( StringDecoder.decode(new byte[] {}));

	private String value;

	public TextValue()
	{
		super(TEXT_KIND);
	}

	public TextValue(String value)
	{
		super(TEXT_KIND);
		this.value = value;
	}

	public TextValue(NamedValueList lines, String value)
	{
		super(TEXT_KIND, lines);
		this.value = value;
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
