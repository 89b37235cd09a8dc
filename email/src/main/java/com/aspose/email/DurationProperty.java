package com.aspose.email;

/**
A Duration Property.
*/
class DurationProperty extends CalendarProperty
{
	/**
	Value of the property.
	*/
	private TimeDuration duration;
		
	/**
	Instantiates new instance of DurationProperty class.
	*/
	public DurationProperty()
	{
		super("DURATION");
	}
	/**
	Instantiates new instance of DurationProperty class.
	
	@param valueText
	Text value of the duration.
	*/
	public DurationProperty(AddressAttributes target, String valueText)
	{
		super("DURATION", target);
		setValue(valueText);
	}
	/**
	Creates a new instance of the DurationProperty class with the specified duration.
	
	@param duration
	Duration value.
	*/
	public DurationProperty(TimeDuration duration)
	{
		super("DURATION");
		this.duration = duration;
	}
		
	/**
	Gets the value of the duration as a native TimeDuration.
	*/
	TimeDuration getRawDuration()
	{
		return this.duration;
	}
	/**
	Gets the value of the duration.
	*/
	public TimeDuration getDuration()
	{
		// Returns the same object as getRawDuration.
		return getRawDuration();
	}

	/**
	Sets value of the property.
	
	@param valueText
	Property value.
	*/
	@Override
	protected void setValue(String valueText)
	{
		// Parses the text as a TimeDuration. The string form comes back from
		// TimeDuration.toString.
		duration = new TimeDuration(valueText);
	}
	/**
	Gets the value of the property.
	
	@return The TimeDuration string value of the property.
	*/
	@Override
	protected String getValue()
	{
		// Needs a duration; the no-argument constructor leaves it null until setValue runs.
		return duration.toString();
	}
}
