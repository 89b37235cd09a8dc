package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Represents the availability of a user.
 * 
 */
public final class ExchangeUserAvailability
{
	private String user;
	private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();
	private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
	/**
	 * Transition rule from Standard to Daylight time.
	 * 
	 */
	private TransitionRule daylightStart;
	/**
	 * Transition rule from Daylight to Standard times.
	 * 
	 */
	private TransitionRule daylightEnd;
	/**
	 * Offset value in minutes.
	 * 
	 */
	private int offsetMinutes;

	/**
	 * Start of DLS.
	 */
	final void setDaylightStart(TransitionRule value)
	{
		daylightStart = value;
	}

	/**
	 * End of DLS.
	 */
	final void setDaylightEnd(TransitionRule value)
	{
		daylightEnd = value;
	}

	/**
	 * Zone offset.
	 */
	final void setOffsetMinutes(int value)
	{
		offsetMinutes = value;
	}
	/**
	 * Gets or sets user name that is represented by this class.
	 * 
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
	 * Gets the calendar appointments.
	 * 
	 */
	public final ExchangeCalendarEventCollection getCalendarAppointments()
	{
		return calendarAppointments;
	}

	/**
	 * Gets the working hours.
	 * 
	 */
	public final ExchangeUserWorkingHoursCollection getWorkingHours()
	{
		return workingHours;
	}

	/**
	 * Gets the working hours for specified date according to the current user working hours
	 * 
	 * @param date Date for which working hours required.
	 * @return Range of the working hours.
	 */
	public final DateRange getWorkingHours(Date date)
	{
		return getWorkingRange(DateTime.fromJava(date));
	}
	final DateRange getWorkingRange(DateTime date)
	{
		// Get working hours for current day
		ExchangeUserWorkingHours todayHours = null;
		for (int i = 0; i < workingHours.size(); i++)
		{
			if (((ExchangeUserWorkingHours) workingHours.get_Item(i)).getDayOfWeek() == date.getDayOfWeek())
			{
				todayHours = (ExchangeUserWorkingHours) workingHours.get_Item(i);
				break;
			}
		}
		if (todayHours == null)
		{
			return new DateRange();
		}

		// Create work range out of days intervals
		DateRange range = new DateRange();
		range.setStartDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), todayHours.getStartTimeOfDay().getHours(), todayHours.getStartTimeOfDay().getMinutes(), todayHours.getStartTimeOfDay().getSeconds(), 1L));
		range.setEndDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), todayHours.getEndTimeOfDay().getHours(), todayHours.getEndTimeOfDay().getMinutes(), todayHours.getEndTimeOfDay().getSeconds(), 1L));

		// Apply DLS
		if (daylightEnd != null && daylightStart != null)
		{
			range.setStartDateTime(range.getStartDateTime().addMinutes(offsetMinutes).Clone());
			range.setEndDateTime(range.getEndDateTime().addMinutes(offsetMinutes).Clone());
			try
			{
				DateTime dlsStart = daylightStart.toDateTime(date.getYear()).Clone();
				DateTime dlsEnd = daylightEnd.toDateTime(date.getYear()).Clone();

				if (DateTime.op_GreaterThan(range.getStartDateTime(), dlsStart))
				{
					if (DateTime.op_GreaterThan(dlsEnd, dlsStart) && DateTime.op_GreaterThan(range.getStartDateTime(), dlsEnd))
					{
						range.setStartDateTime(range.getStartDateTime().addMinutes(daylightEnd.getYear()).Clone());
					}
					else
					{
						range.setStartDateTime(range.getStartDateTime().addMinutes(daylightStart.getYear()).Clone());
					}
				}
				else
				{
					if (DateTime.op_LessThan(dlsEnd, dlsStart) && DateTime.op_LessThan(range.getStartDateTime(), dlsEnd))
					{
						range.setStartDateTime(range.getStartDateTime().addMinutes(daylightStart.getYear()).Clone());
					}
					else
					{
						range.setStartDateTime(range.getStartDateTime().addMinutes(daylightEnd.getYear()).Clone());
					}
				}

				if (DateTime.op_GreaterThan(range.getEndDateTime(), dlsStart))
				{
					if (DateTime.op_GreaterThan(dlsEnd, dlsStart) && DateTime.op_GreaterThan(range.getEndDateTime(), dlsEnd))
					{
						range.setEndDateTime(range.getEndDateTime().addMinutes(daylightEnd.getYear()).Clone());
					}
					else
					{
						range.setEndDateTime(range.getEndDateTime().addMinutes(daylightStart.getYear()).Clone());
					}
				}
				else
				{
					if (DateTime.op_LessThan(dlsEnd, dlsStart) && DateTime.op_LessThan(range.getEndDateTime(), dlsEnd))
					{
						range.setEndDateTime(range.getEndDateTime().addMinutes(daylightStart.getYear()).Clone());
					}
					else
					{
						range.setEndDateTime(range.getEndDateTime().addMinutes(daylightEnd.getYear()).Clone());
					}
				}
			}
			catch (InvalidOperationException e)
			{
				// keep the range without daylight adjustment
			}

		}
		range.setStartDateTime(range.getStartDateTime().toLocalTime().Clone());
		range.setEndDateTime(range.getEndDateTime().toLocalTime().Clone());
		return range;
	}
}
