/*
 * Collects one user's availability: calendar events, per-weekday working hours, and optional
 * standard and daylight transition rules with a minute offset, all filled in by the package
 * setters. getWorkingHours(Date) turns the working hours for that date's weekday into a concrete
 * start and end on that date. When both transition rules are present, it shifts both ends by the
 * offset and then by the ordinal of whichever rule applies, and a non-empty result is finally
 * converted to local time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

public final class ExchangeUserAvailability
{
	private String user;
	private final ExchangeCalendarEventCollection calendarAppointments =
		new ExchangeCalendarEventCollection();
	private final ExchangeUserWorkingHoursCollection workingHours =
		new ExchangeUserWorkingHoursCollection();
	private TransitionRule standardTime;
	private TransitionRule daylightTime;
	private int offsetMinutes;

	final void setStandardTime(TransitionRule rule) {
		this.standardTime = rule;
	}

	final void setDaylightTime(TransitionRule rule) {
		this.daylightTime = rule;
	}

	final void setOffsetMinutes(int offset) {
		this.offsetMinutes = offset;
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
		return calendarAppointments;
	}

	public final ExchangeUserWorkingHoursCollection getWorkingHours()
	{
		return workingHours;
	}

	public final DateRange getWorkingHours(Date date)
	{
		DateTime workingDate = DateTime.fromJava(date);
		return getWorkingRange(workingDate);
	}

	DateRange getWorkingRange(DateTime date) {
		ExchangeUserWorkingHours workingHour = null;
		// Linear scan; the first entry whose day of week matches wins, so later entries for the
		// same day are ignored.
		for (int i = 0; i < this.workingHours.size(); i++) {
			if (this.workingHours.get_Item(i).getDayOfWeek() == date.getDayOfWeek()) {
				workingHour = this.workingHours.get_Item(i);
				break;
			}
		}

		if (workingHour == null) {
			// With no entry for that weekday an empty DateRange is returned, skipping the shift
			// and the local-time conversion below.
			return new DateRange();
		}

		DateRange workingDateRange = new DateRange(); 
		workingDateRange.setStartDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), workingHour.getStartTimeOfDay().getHours(), workingHour.getStartTimeOfDay().getMinutes(), workingHour.getStartTimeOfDay().getSeconds(), 1L));
		workingDateRange.setEndDateTime(new DateTime(date.getYear(), date.getMonth(), date.getDay(), workingHour.getEndTimeOfDay().getHours(), workingHour.getEndTimeOfDay().getMinutes(), workingHour.getEndTimeOfDay().getSeconds(), 1L));

		// All adjustment is skipped unless both rules are set, so with only one rule the times
		// stay as built from the working hours.
		if (this.daylightTime != null && this.standardTime != null) {
			workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().addMinutes(this.offsetMinutes).Clone());
			workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().addMinutes(this.offsetMinutes).Clone());
			// Both transition dates are resolved before any rule adjustment, so if either
			// resolveDate throws InvalidOperationException the range keeps only the offset shift.
			try {
				DateTime standardDate = this.standardTime.resolveDate(date.getYear()).Clone();
				DateTime daylightDate = this.daylightTime.resolveDate(date.getYear()).Clone();
				// Example with daylight resolving in March and standard in November: a July start
				// is not after standard, and daylight is earlier but July is not before March, so
				// the daylight ordinal is added; a January start gets the standard ordinal; a
				// December start is after standard and daylight is not later, so standard applies.
				if (DateTime.op_GreaterThan(workingDateRange.getStartDateTime(), standardDate)) {
					if (DateTime.op_GreaterThan(daylightDate, standardDate) && DateTime.op_GreaterThan(workingDateRange.getStartDateTime(), daylightDate)) {
						workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().addMinutes(this.daylightTime.getOrdinal()).Clone());
					}
					else {
						workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().addMinutes(this.standardTime.getOrdinal()).Clone());
					}
				}
				else {
					if (DateTime.op_LessThan(daylightDate, standardDate) && DateTime.op_LessThan(workingDateRange.getStartDateTime(), daylightDate)) {
						workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().addMinutes(this.standardTime.getOrdinal()).Clone());
					}
					else {
						workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().addMinutes(this.daylightTime.getOrdinal()).Clone());
					}
				}

				// The end is judged on its own shifted value, so a transition date falling between
				// start and end gives the two ends different adjustments.
				if (DateTime.op_GreaterThan(workingDateRange.getEndDateTime(), standardDate)) {
					if (DateTime.op_GreaterThan(daylightDate, standardDate) && DateTime.op_GreaterThan(workingDateRange.getEndDateTime(), daylightDate)) {
						workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().addMinutes(this.daylightTime.getOrdinal()).Clone());
					}
					else {
						workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().addMinutes(this.standardTime.getOrdinal()).Clone());
					}
				}
				else {
					if (DateTime.op_LessThan(daylightDate, standardDate) && DateTime.op_LessThan(workingDateRange.getEndDateTime(), daylightDate)) {
						workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().addMinutes(this.standardTime.getOrdinal()).Clone());
					}
					else {
						workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().addMinutes(this.daylightTime.getOrdinal()).Clone());
					}
				}
			}
			catch (InvalidOperationException ex) {
				// the transition dates could not be resolved; keep the range as it is
			}
		}
		workingDateRange.setStartDateTime(workingDateRange.getStartDateTime().toLocalTime().Clone());
		workingDateRange.setEndDateTime(workingDateRange.getEndDateTime().toLocalTime().Clone());
		return workingDateRange;
	}
}
