package com.aspose.email;

import com.aspose.email.system.TimeSpan;

/** 
 Holds a time zone rule: standard and daylight offsets and names,
 the bias info and the transitions to standard and daylight time.
*/
final class TimeZoneRule
{
	/** 
	 Standard offset.
	*/
	private TimeSpan standardOffset = new TimeSpan();
	/** 
	 Standard timezone name.
	*/
	private String standardName;
	/** 
	 Daylight timezone name.
	*/
	private String daylightName;
	/** 
	 Daylight offset.
	*/
	private TimeSpan daylightOffset = new TimeSpan();
	/** 
	 Bias info.
	*/
	private BiasInfo biasInfo;
	/** 
	 Transition to standard time.
	*/
	private TimeRange standardTransition;
	/** 
	 Transition to daylight time.
	*/
	private TimeRange daylightTransition;

	TimeZoneRule()
	{
		this.setStandardOffset(TimeSpan.Zero.Clone());
		this.setDaylightOffset(TimeSpan.Zero.Clone());
	}

	/** 
	 Gets the standard offset.
	*
	* @return The offset.
	*/
	public final TimeSpan getStandardOffset()
	{
		return standardOffset;
	}
	/** 
	 Sets the standard offset.
	*
	* @param value The offset.
	*/
	final void setStandardOffset(TimeSpan value)
	{
		value.CloneTo(this.standardOffset);
	}

	/** 
	 Gets the name of the standard time zone.
	*/
	public final String getStandardName()
	{
		return this.standardName;
	}
	final void setStandardName(String value)
	{
		this.standardName = value;
	}

	/** 
	 Gets the name of the daylight time zone.
	*/
	public final String getDaylightName()
	{
		return this.daylightName;
	}
	final void setDaylightName(String value)
	{
		this.daylightName = value;
	}

	/** 
	 Gets the daylight offset.
	*
	* @return The offset.
	*/
	public final TimeSpan getDaylightOffset()
	{
		return daylightOffset;
	}
	/** 
	 Sets the daylight offset.
	*
	* @param value The offset.
	*/
	final void setDaylightOffset(TimeSpan value)
	{
		value.CloneTo(this.daylightOffset);
	}

	/** 
	 Gets the bias info.
	*
	* @return The bias info.
	*/
	public final BiasInfo getBiasInfo()
	{
		return this.biasInfo;
	}
	/** 
	 Sets the bias info.
	*
	* @param value The bias info.
	*/
	final void setBiasInfo(BiasInfo value)
	{
		this.biasInfo = value;
	}

	/** 
	 Transition to standard time.
	*/
	final TimeRange getStandardTransition()
	{
		return this.standardTransition;
	}
	final void setStandardTransition(TimeRange value)
	{
		this.standardTransition = value;
	}

	/** 
	 Transition to daylight time.
	*/
	final TimeRange getDaylightTransition()
	{
		return this.daylightTransition;
	}
	final void setDaylightTransition(TimeRange value)
	{
		this.daylightTransition = value;
	}
}
