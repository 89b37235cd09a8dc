/*
 * Holds one user's free/busy data: a user name, calendar events and working hours for each
 * weekday. It also turns a date into that day's working-hours range. Package code fills it through
 * the setters, including two transition rules and a base offset in minutes. The public
 * getWorkingHours(Date) converts the date and delegates to computeWorkingRange. That method picks
 * the entry for the date's weekday, builds start and end on that date, and shifts each one by the
 * offset and by one rule's index, chosen by where it falls against both rule dates of that year;
 * both are then converted to local time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public final class ExchangeUserAvailability
{
	private String user;
	private final ExchangeCalendarEventCollection calendarEvents = new ExchangeCalendarEventCollection();
	private final ExchangeUserWorkingHoursCollection workingHoursCollection = new ExchangeUserWorkingHoursCollection();

	/**
	 * computeWorkingRange uses these three values only when both rules are set, so setting just
	 * one rule leaves the range unshifted.
	 */
	private TransitionRule startZone;
	private TransitionRule endZone;
	private int offsetMinutes;

	final void setStartZone(TransitionRule value)
	{
		startZone = value;
	}

	final void setEndZone(TransitionRule value)
	{
		endZone = value;
	}

	final void setOffsetMinutes(int value)
	{
		offsetMinutes = value;
	}

	public final String getUser()
	{
		return user;
	}

	final void setUser(String value)
	{
		user = value;
	}

	public final ExchangeCalendarEventCollection getCalendarAppointments()
	{
		return calendarEvents;
	}

	public final ExchangeUserWorkingHoursCollection getWorkingHours()
	{
		return workingHoursCollection;
	}

	public final DateRange getWorkingHours(Date date) {
		return computeWorkingRange(DateTime.fromJava(date));
	}
	
	final DateRange computeWorkingRange(DateTime date)
	{
		ExchangeUserWorkingHours hours = null;
		// The first entry whose day of week matches wins; later entries for the same weekday are
		// ignored.
		for (int i = 0; i < workingHoursCollection.size(); i++)
		{
			if (((ExchangeUserWorkingHours) workingHoursCollection.get_Item(i)).getDayOfWeek() == date.getDayOfWeek())
			{
				hours = (ExchangeUserWorkingHours) workingHoursCollection.get_Item(i);
				break;
			}
		}

		if (hours == null)
		{
			// No entry for the weekday returns an empty DateRange, with no local-time conversion.
			return new DateRange();
		}

		DateRange range = new DateRange();
		range.setStart(new DateTime(date.getYear(), date.getMonth(), date.getDay(), hours.getStartTimeOfDay().getHours(), hours.getStartTimeOfDay().getMinutes(), hours.getStartTimeOfDay().getSeconds(), 1L));
		range.setEnd(new DateTime(date.getYear(), date.getMonth(), date.getDay(), hours.getEndTimeOfDay().getHours(), hours.getEndTimeOfDay().getMinutes(), hours.getEndTimeOfDay().getSeconds(), 1L));
		if (endZone != null && startZone != null)
		{
			range.setStart(range.getStart().addMinutes(offsetMinutes).Clone());
			range.setEnd(range.getEnd().addMinutes(offsetMinutes).Clone());
			try
			{
				DateTime dst1 = startZone.toDateTime(date.getYear()).Clone();
				DateTime dst2 = endZone.toDateTime(date.getYear()).Clone();
				// If start lies after the first rule date, the endZone index applies only when the
				// second rule date is later still and start is past it; otherwise startZone's
				// applies. Example: with rule dates in March and October, a November start takes
				// endZone's index and a June start takes startZone's.
				if (DateTime.op_GreaterThan(range.getStart(), dst1))
				{
					if (DateTime.op_GreaterThan(dst2, dst1) && DateTime.op_GreaterThan(range.getStart(), dst2))
					{
						range.setStart(range.getStart().addMinutes(endZone.getIndex()).Clone());
					}
					else
					{
						range.setStart(range.getStart().addMinutes(startZone.getIndex()).Clone());
					}
				}
				else if (DateTime.op_LessThan(dst2, dst1) && DateTime.op_LessThan(range.getStart(), dst2))
				{
					range.setStart(range.getStart().addMinutes(startZone.getIndex()).Clone());
				}
				else
				{
					range.setStart(range.getStart().addMinutes(endZone.getIndex()).Clone());
				}

				// The end instant is classified the same way but independently, so the start and
				// end of one day can get different shifts.
				if (DateTime.op_GreaterThan(range.getEnd(), dst1))
				{
					if (DateTime.op_GreaterThan(dst2, dst1) && DateTime.op_GreaterThan(range.getEnd(), dst2))
					{
						range.setEnd(range.getEnd().addMinutes(endZone.getIndex()).Clone());
					}
					else
					{
						range.setEnd(range.getEnd().addMinutes(startZone.getIndex()).Clone());
					}
				}
				else if (DateTime.op_LessThan(dst2, dst1) && DateTime.op_LessThan(range.getEnd(), dst2))
				{
					range.setEnd(range.getEnd().addMinutes(startZone.getIndex()).Clone());
				}
				else
				{
					range.setEnd(range.getEnd().addMinutes(endZone.getIndex()).Clone());
				}
			}
			catch (InvalidOperationException dex)
			{
			}
		}

		// Both ends are converted to local time on every path that builds a range, including when
		// the rule lookup threw and only the base offset was added.
		range.setStart(range.getStart().toLocalTime().Clone());
		range.setEnd(range.getEnd().toLocalTime().Clone());
		return range;
	}
}
