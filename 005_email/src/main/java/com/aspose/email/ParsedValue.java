package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/**
  Field that holds either a date-time option or a parsed duration.
  A value that fails to parse as the option is kept as a duration.
*/
class ParsedValue extends ReadOnlyOptionBase
{
		
	private Duration2 parsed;

	public Duration2 getParsed() {
		return parsed;
	}

	public void setParsed(Duration2 value) {
		parsed = value;
		super.setOption((UtcDateTime) null);
		if (findParameter(VProperty.keyNameV) != null)
		{
		    this.getParameters().replace(VCardValueKind.DURATION);
		}
	}

	public ParsedValue()
	{
		super(DATE_OR_DURATION_TYPE);
	}
	
	public ParsedValue(VPropertyList headers, String value)
	{
		super(DATE_OR_DURATION_TYPE, headers);
		this.setValue(value);
	}
	
	public ParsedValue(Duration2 value)
	{
		super(DATE_OR_DURATION_TYPE);
		this.setParsed(value);

	}
	
	public ParsedValue(UtcDateTime value)
	{
		super(DATE_OR_DURATION_TYPE);
		this.setOption(value);
	}
	
	@Override 
	protected void setValue(String value) 
	{
		
		try 
		{
			super.setValue(value);
			this.parsed = null;
		}
		catch (FormatException e) 
		{
			this.parsed = new Duration2(value);
            super.setOption((UtcDateTime) null);

		}
	}

	/// <summary>Gets contained string value.</summary>
	@Override 
	protected String getValue()
	{		
		if (parsed != null)
		{
			return parsed.toString();
		}

		return super.getValue();
	}

	/// <param name="value">Value to set as the option.</param>
	@Override 
	protected void setOption(UtcDateTime value)
	{
		super.setOption(value);
		this.parsed = null;
    	this.getParameters().replace(VCardValueKind.DATE_TIME);
	}
}
