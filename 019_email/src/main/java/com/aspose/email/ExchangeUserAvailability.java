package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/** 
 Represents the availability of a user.
 
*/
public final class ExchangeUserAvailability
{
	/** 
	 The user.
	 
	*/
	private String user;
	/** 
	 Gets the user.
	 
	*/
	public final String getUser()
	{
		return user;
	}
	final void setUser(String value)
	{
		user = value;
	}
	/** 
	 The calendar appointments of the user.
	 
	*/
	private final ExchangeCalendarEventCollection appointments = new ExchangeCalendarEventCollection();
	/** 
	 Gets the calendar appointments of the user.
	 
	*/
	public final ExchangeCalendarEventCollection getCalendarAppointments()
	{
		return appointments;
	}
	/** 
	 Gets the standard time.
	 
	*/
	private TimeZoneRule standardTime;
	final void setStandardTime(TimeZoneRule value)
	{
		standardTime = value;
	}
	/** 
	 Gets daylight saving time. 
	 
	*/
	private TimeZoneRule daylightTime;
	final void setDaylightTime(TimeZoneRule value)
	{
		daylightTime = value;
	}
	/** 
	 Minute offset applied to the working hours before the season adjustment.
	 
	*/
	private int minuteOffset;
	final void setMinuteOffset(int value)
	{
		minuteOffset = value;
	}
	/** 
	 Gets the working hours of the specified user.
	 
	*/
	private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
	public final ExchangeUserWorkingHoursCollection getWorkingHours()
	{
		return workingHours;
	}

	/**
	 Gets the working hours on the specified date.

	 @param date The date.
	 @return Working hours.
	*/
	public final DateRange getWorkingHours(Date date)
	{
		return getWorkingRange(DateTime.fromJava(date));
	}
	
	/**
	 Gets the working hours on the specified date.

	 @param date The date.
	 @return Working hours.
	*/
	DateRange getWorkingRange(DateTime date)
	{
		ExchangeUserWorkingHours hours = null;
		for (int i = 0; i < getWorkingHours().size(); i++)
		{
			if (getWorkingHours().get_Item(i).getDayOfWeek() == date.getDayOfWeek())
			{
				hours = getWorkingHours().get_Item(i);
				break;
			}
		}
		
		if (hours == null)
		{
			return new DateRange();
		}
		
		DateRange result = new DateRange();
		result.setStartDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), hours.getStartTimeOfDay().getHours(), hours.getStartTimeOfDay().getMinutes(), hours.getStartTimeOfDay().getSeconds(), 1L));//Utc Use Utc later convert to local
		result.setEndDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), hours.getEndTimeOfDay().getHours(), hours.getEndTimeOfDay().getMinutes(), hours.getEndTimeOfDay().getSeconds(), 1L));
		if (daylightTime != null && standardTime != null)
		{
			result.setStartDateTime(result.getStartDateTime().addMinutes(minuteOffset).Clone());
			result.setEndDateTime(result.getEndDateTime().addMinutes(minuteOffset).Clone());
			
			try
			{
				//create season transition date from year
				DateTime standardTransitionDate = standardTime.toDateTime(date.getYear()).Clone();
				DateTime daylightTransitionDate = daylightTime.toDateTime(date.getYear()).Clone();
				
				//check start of the work time
				if(DateTime.op_GreaterThan(result.getStartDateTime(), standardTransitionDate)) //standard
				{
					//daylightTransitionDate is between
					if((DateTime.op_GreaterThan(daylightTransitionDate, standardTransitionDate)) && DateTime.op_GreaterThan(result.getStartDateTime(), daylightTransitionDate))//daylight 
						result.setStartDateTime(result.getStartDateTime().addMinutes(daylightTime.getSequence()).Clone());
					else
						result.setStartDateTime(result.getStartDateTime().addMinutes(standardTime.getSequence()).Clone());
					
				}
				else//daylight 
				{
					if((DateTime.op_LessThan(daylightTransitionDate, standardTransitionDate)) && DateTime.op_LessThan(result.getStartDateTime(), daylightTransitionDate))//Standard
						result.setStartDateTime(result.getStartDateTime().addMinutes(standardTime.getSequence()).Clone());
					else
						result.setStartDateTime(result.getStartDateTime().addMinutes(daylightTime.getSequence()).Clone());
				}
				
				//check end of the work time
				if(DateTime.op_GreaterThan(result.getEndDateTime(), standardTransitionDate)) //Standard
				{
					if((DateTime.op_GreaterThan(daylightTransitionDate, standardTransitionDate)) && DateTime.op_GreaterThan(result.getEndDateTime(), daylightTransitionDate))//daylight 
						result.setEndDateTime(result.getEndDateTime().addMinutes(daylightTime.getSequence()).Clone());
					else
						result.setEndDateTime(result.getEndDateTime().addMinutes(standardTime.getSequence()).Clone());
					
				}
				else//daylight 
				{
					if((DateTime.op_LessThan(daylightTransitionDate, standardTransitionDate)) && DateTime.op_LessThan(result.getEndDateTime(), daylightTransitionDate))//Standard
						result.setEndDateTime(result.getEndDateTime().addMinutes(standardTime.getSequence()).Clone());
					else
						result.setEndDateTime(result.getEndDateTime().addMinutes(daylightTime.getSequence()).Clone());
				}
			}
			catch (InvalidOperationException ex)
			{
			}
		}
		
		//Convert to local time
		result.setStartDateTime(result.getStartDateTime().toLocalTime().Clone());
		result.setEndDateTime(result.getEndDateTime().toLocalTime().Clone());
		
		return result;
	}
}
