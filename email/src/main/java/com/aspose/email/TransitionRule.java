package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeResolver;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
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
