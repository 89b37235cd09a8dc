package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransitionRule {
	/// <summary>
	/// Index of rule.
	/// </summary>

	private int privateIndex;

	public final int getIndex() {
		return privateIndex;
	}

	private void setIndex(int value) {
		privateIndex = value;
	}

	/// <summary>
	/// Text parsed as the time of day of the transition.
	/// </summary>

	private String privateName;

	public final String getName() {
		return privateName;
	}

	private void setName(String value) {
		privateName = value;
	}

	/// <summary>
	/// Transition week in month.
	/// </summary>

	private short privateWeek;

	public final short getWeek() {
		return privateWeek;
	}

	private void setWeek(short value) {
		privateWeek = value;
	}

	/// <summary>
	/// Transition month.
	/// </summary>

	private short privateMonth;

	public final short getMonth() {
		return privateMonth;
	}

	private void setMonth(short value) {
		privateMonth = value;
	}

	/// <summary>
	/// Day of week specified name.
	/// </summary>

	private String privateDayOfWeekName;

	public final String getDayOfWeekName() {
		return privateDayOfWeekName;
	}

	private void setDayOfWeekName(String value) {
		privateDayOfWeekName = value;
	}

	/// <summary>
	/// Text holding an explicit year, if any.
	/// </summary>

	private String privateTimeText;

	public final String getTimeText() {
		return privateTimeText;
	}

	private void setTimeText(String value) {
		privateTimeText = value;
	}

	/// <summary>
	/// Constructor for rule entry class.
	/// </summary>
	/// <param name="index">Index of rule.</param>
	/// <param name="name">Time of day text.</param>
	/// <param name="weekdigit">Week number in month.</param>
	/// <param name="month">Transition month.</param>
	/// <param name="weekname">Day of week name.</param>
	/// <param name="time">Explicit year text.</param>

	/// <summary>
	/// An empty rule entry (index 0, no texts) that a subclass fills in.
	/// </summary>
	TransitionRule() {
	}

	public TransitionRule(int index, String name, short weekdigit, short month,
			String weekname, String time) {
		this.setIndex(index);
		this.setName(name);
		this.setWeek(weekdigit);
		this.setMonth(month);
		this.setDayOfWeekName(weekname);
		this.setTimeText(time);
	}

	/// <summary>
	/// As a time zone database rule (the calendar family's rules and rule dates): the day in the
	/// month, the time of day of the transition and what that time is measured in
	/// (0 wall clock, 1 standard time, 2 universal time); the dates are kept per year.
	/// </summary>

	private final Dictionary<Integer, DateTime> datesByYear = new Dictionary<Integer, DateTime>();
	private final RelativeDay byDay = new RelativeDay();
	private final TimeSpan offset = new TimeSpan();
	private int suffixType;

	public RelativeDay getByDay() {
		return byDay;
	}

	void copyByDayTo(RelativeDay value) {
		value.copyTo(byDay);
	}

	void setMonth(int value) {
		privateMonth = (short) value;
	}

	public TimeSpan getOffset() {
		return offset;
	}

	void setOffset(TimeSpan value) {
		value.CloneTo(offset);
	}

	public int getSuffixType() {
		return suffixType;
	}

	void setSuffixType(int value) {
		suffixType = value;
	}

	/// <summary>
	/// The transition in the given year: operator 0 is a fixed day of the month, 3 the last
	/// weekday on or before the day (before the month's end when the day is -1), otherwise the
	/// first weekday on or after the day (counted from the month's end when not positive); the
	/// time of day is added.
	/// </summary>
	public DateTime getDateForYear(int year) {
		if (datesByYear.containsKey(year))
			return datesByYear.get_Item(year);

		DateTime dt = DateTime.MinValue.Clone();
		if (getByDay().getOperator() == 0) {
			dt = new DateTime(year, getMonth(), getByDay().getDay(), 0, 0, 0, 0);
		} else if (getByDay().getOperator() == 3) {
			DateTime date = new DateTime(year, getMonth(), 1, 0, 0, 0, 0).addMonths(1).addDays(-1);
			while ((getByDay().getDay() != -1 && date.getDay() > getByDay().getDay())
					|| date.getDayOfWeek() != getByDay().getWeekday())
				date = date.addDays(-1);
			date.CloneTo(dt);
		} else {
			DateTime date;
			if (getByDay().getDay() > 0) {
				date = new DateTime(year, getMonth(), getByDay().getDay(), 0, 0, 0, 0);
			} else {
				date = new DateTime(year, getMonth(), 1, 0, 0, 0, 0).addMonths(1).addDays(getByDay().getDay());
			}
			while (date.getDayOfWeek() != getByDay().getWeekday())
				date = date.addDays(1);
			date.CloneTo(dt);
		}
		if (DateTime.op_Inequality(dt, DateTime.MinValue))
			dt = dt.add(getOffset().Clone());
		datesByYear.set_Item(year, dt.Clone());
		return dt;
	}

	/// <summary>
	/// Converts parameter to dateTime representation.
	/// </summary>
	/// <param name="year">Year.</param>
	/// <returns>Date and time representation or transition rule entry.</returns>

	public final DateTime toDateTime(int year) {

		if (this.getWeek() == 0 || this.getMonth() == 0)
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

		TimeSpan time = new TimeSpan();
		TimeSpan[] times = { time };

		TimeSpan.tryParse(this.getName(), times);
		times[0].CloneTo(time);

		// Check if year is explicitly specified.
		if (!StringHelper.isNullOrEmpty(this.getTimeText())) {
			// Try to parse it as a number
			int[] parsedYear = { 0 };
			boolean rejected = IntConverter.tryParse(this.getTimeText(), parsedYear) || parsedYear[0] != year;
			int testYear = parsedYear[0];

			if (rejected)
				throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}),
						new Object[] { this.getTimeText() }));

			if (testYear > 0)
				return new DateTime(testYear, this.getMonth(),
						this.getWeek(), time.getHours(), time.getMinutes(),
						time.getSeconds());
		}

		/* create using the first day of the month. */
		DateTime departure = new DateTime(year, this.getMonth(), 1,
				time.getHours(), time.getMinutes(), time.getSeconds());
		if (com.aspose.email.system.Enum.isDefined(
				TypeResolver.getType(DayOfWeek.class),
				this.getDayOfWeekName())) {
			/* get day of week enum of this rule. */

			int dayFromRules = (int) com.aspose.email.system.Enum
					.parse(TypeResolver.getType(DayOfWeek.class),
							this.getDayOfWeekName());
			/* get difference between current and desired day of week. */

			int dateOfMonth = dayFromRules - departure.getDayOfWeek();
			/* handle difference being less than zeros. */
			if (dateOfMonth < 0)
				dateOfMonth += 7;
			/* calculate date and time. */

			departure = departure.addDays(dateOfMonth + (this.getWeek() - 1)
					* 7 /* handle week number >= 1. */);
			departure = departure.Clone();

			/* truncate calculated date and hour if it exceed month range. */
			if (departure.getMonth() > this.getMonth()) {
				departure = departure.addDays(-7.0);
				departure = departure.Clone();
			}
		}
		return departure;
	}
}
