package com.aspose.email;

/**
 * String attribute of a property.
 */
class StringAttribute extends OptionBase
{
	public static final StringAttribute Default = new StringAttribute(zbfi.a(new byte[]{}));

	public static final StringAttribute Secondary = new StringAttribute(zbfi.a(new byte[]{}));

	private String value;

	public StringAttribute() {
		super(STRING_TYPE);
	}
	
	/// <param name="value">The string value.</param>
	public StringAttribute(String value)
	{
		super(STRING_TYPE);
		this.value = value;
	}
	
	/// <param name="headers">The header list.</param>
	/// <param name="value">The string value.</param>
	public StringAttribute(HeaderList headers, String value)
	{
		super(STRING_TYPE, headers);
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
