package com.aspose.email;

/** 
 Conference properties of a calendar.
*/
public final class ConferenceProperties
{
	private int allowedConferenceSolutions;

	/** 
	 Gets the conference solution types allowed for the calendar.
	 Value: A bit mask of {@link AllowedConferenceSolutionTypes}
	*/
	public final int getAllowedConferenceSolutions()
	{
		return allowedConferenceSolutions;
	}

	/** 
	 Sets the conference solution types allowed for the calendar.
	 Value: A bit mask of {@link AllowedConferenceSolutionTypes}
	*/
	public final void setAllowedConferenceSolutions(int value)
	{
		allowedConferenceSolutions = value;
	}
}
