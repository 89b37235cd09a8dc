/*
 * Holds one string value as a NamedHeader whose type name is STRING_TYPE in every constructor. The
 * value lives in a private field that setValue and getValue write and read directly.
 */
package com.aspose.email;

class StringValue2 extends NamedHeader
{
	static final String STRING_TYPE = ResourceStringDecoder.decode(new byte[] {});
	public static final StringValue2 EMPTY = new StringValue2(ResourceStringDecoder.decode(new byte[] {}));

	public StringValue2()
	{
		super(STRING_TYPE);
	}

	public StringValue2(String value)
	{
		super(STRING_TYPE);
		this.value = value;
	}

	public StringValue2(VPropertyList properties, String value)
	{
		super(STRING_TYPE, properties);
		this.value = value;
	}

	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
