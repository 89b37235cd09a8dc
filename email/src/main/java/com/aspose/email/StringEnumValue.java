/*
 * A HeaderField that carries one string value, under a type string that is fixed for every
 * instance. Five shared static instances are built in advance from decoded values. The value
 * overrides let the base class read and write that string through this class's own field.
 */
package com.aspose.email;

class StringEnumValue extends HeaderField
{
	private static final String VALUE_TYPE = StringDecoder.decode(new byte[]{});
	/**
	 * Static constants created at class initialisation; all five share the type string set up just
	 * above.
	 */
	public static final StringEnumValue kindA = new StringEnumValue(StringDecoder.decode(new byte[]{}));
	public static final StringEnumValue kindB = new StringEnumValue(StringDecoder.decode(new byte[]{}));
	public static final StringEnumValue kindC = new StringEnumValue(StringDecoder.decode(new byte[]{}));
	public static final StringEnumValue kindD = new StringEnumValue(StringDecoder.decode(new byte[]{}));
	public static final StringEnumValue kindE = new StringEnumValue(StringDecoder.decode(new byte[]{}));
	private String value;

	public StringEnumValue()
	{
		super(VALUE_TYPE);
	}

	public StringEnumValue(String value)
	{
		super(VALUE_TYPE);
		this.value = value;
	}

	/**
	 * The headers go to the base constructor, and headerName becomes this instance's value.
	 */
	public StringEnumValue(NamedValueList headers, String headerName)
	{
		super(VALUE_TYPE, headers);
		this.value = headerName;
	}

	/**
	 * The base class reads and writes the content through these overrides, which store it in the
	 * local field.
	 */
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
