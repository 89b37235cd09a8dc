/*
 * Node holding either a DateTimeStamp flag or an IsoDuration raw value; setting one clears the
 * other. The value type becomes DATE_TIME, or DURATION when the PROPERTY_NAME parameter exists.
 * Parsing tries the base parse and keeps unparsable text as a raw value, and serialization prefers
 * the raw value.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

class RawOrTextHeader extends ReadOnlyNode
{
	static final String PROPERTY_KIND = StringDecoder.decodeString(new byte[] {});
	private IsoDuration rawValue;
		
	public IsoDuration getRawValue()
	{
		return this.rawValue;
	}
	public void setRawValue(IsoDuration value)
	{
		this.rawValue = value;
		// This calls the base setFlag so that this class's override does not clear rawValue or
		// reset the type to DATE_TIME.
		super.setFlag((DateTimeStamp) null);
		if (this.getParameter(EnumBase.PROPERTY_NAME) != null)
		{
			this.getParameters().setValueType(ValueEnum2.DURATION);
		}
	}
	
	public RawOrTextHeader()
	{
		super(PROPERTY_KIND);
	}
	public RawOrTextHeader(HeaderCollection2 headerCollection, String value)
	{
		super(PROPERTY_KIND, headerCollection);
				
		this.parseValue(value);
	}
	public RawOrTextHeader(IsoDuration value)
	{
		super(PROPERTY_KIND);
		
		this.setRawValue(value);
	}
	public RawOrTextHeader(DateTimeStamp flag)
	{
		super(PROPERTY_KIND);
		
		this.setFlag(flag);
	}
	
	@Override
	protected void parseValue(String value)
	{
		try
		{
			super.parseValue(value);
			this.rawValue = null;
		}
		catch (FormatException ex)
		{
			// Text that is not a valid stamp is kept as a raw value.
			this.rawValue = new IsoDuration(value);
			super.setFlag((DateTimeStamp) null);
		}
	}
	@Override
	protected String serializeValue()
	{
		if (this.rawValue != null)
		{
			return this.rawValue.toString();
		}
		return super.serializeValue();
	}
	
	@Override
	protected void setFlag(DateTimeStamp flag)
	{
		super.setFlag(flag);
		this.rawValue = null;
		
		this.getParameters().setValueType(ValueEnum2.DATE_TIME);
	}
}
