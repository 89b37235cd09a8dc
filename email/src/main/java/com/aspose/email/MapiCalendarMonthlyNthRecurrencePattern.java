package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents monthly nth day occurrence pattern.
 * 
 * @see MapiCalendarRecurrencePattern
 */
public final class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarRecurrencePattern {
	/**
	 * A raw month count; multiples of 12 are reported as yearly.
	 */
	private long periodMonths;
	private int dayOfWeekFlags;
	/// <summary>
	/// Calendar nth day number of the month.
	/// </summary>
	private int dayPosition;
	// The month of a yearly pattern (BYMONTH); 0 when not set.
	private int secondaryInterval;

	/**
	 * Initializes a new instance of {@link MapiCalendarMonthlyNthRecurrencePattern MapiCalendarMonthlyNthRecurrencePattern} class.
	 */
	public MapiCalendarMonthlyNthRecurrencePattern() {
		setFrequency(MapiCalendarRecurrenceFrequency.Monthly);
	}

	/**
	 * Obtains or sets month interval between occurrences.
	 * 
	 */
	@Override
	public long getPeriod() {
		return periodMonths;
	}

	@Override
	public void setPeriod(long value) {
		this.periodMonths = value;
	}

	/**
	 * Derived from the period, not from the stored frequency: 12, 24 and also 0 months give
	 * Yearly.
	 */
	@Override
	public int getFrequency() {
		if ((this.periodMonths & 0xFFFFFFFFL) % 12 == 0)
			return MapiCalendarRecurrenceFrequency.Yearly;
		else
			return MapiCalendarRecurrenceFrequency.Monthly;
	}

	/**
	 * Obtains or sets the day of week in bit mask format.
	 * 
	 */
	public int getDayOfWeek() {
		return dayOfWeekFlags;
	}

	public void setDayOfWeek(int value) {
		dayOfWeekFlags = value;
	}

	/**
	 * Obtains or sets nth day number of month.
	 * 
	 */
	public int getDayPosition() {
		return dayPosition;
	}

	public void setDayPosition(int value) {
		dayPosition = value;
	}

	private int bySetPos;

	int getBySetPos() {
		return bySetPos;
	}

	void setBySetPos(int value) {
		bySetPos = value;
	}

	void setSecondaryInterval(int value) {
		secondaryInterval = value;
	}

	@Override
	void readPatternData(BinaryReader r) {
		// Read days of week (Sunday is 0):
		// 0 1 2 3 4 5 6
		// SU MO TU WE TH FR SA
		dayOfWeekFlags = (r.readByte() & 0xFF);

		// Reserved(table type)
		r.readBytes(3);

		// Occurrence
		// Which occurrence the appointment falls on; e.g., the second or third.
		// For month recurrences only. If this value >= 0x5, the appointment
		// occurs
		// on the LAST occurrence. Always needs to be >= 1.
		dayPosition = (int) (r.readUInt32() & 0xFFFFFFFFL);
	}

	@Override
	RecurrenceRule toRecurrenceRule() {
		// Example: 24 months gives YEARLY with interval 2; 3 months gives MONTHLY with interval 3.
		RecurrenceRule r = newRecurrenceRule(((this.periodMonths & 0xFFFFFFFFL) % 12 == 0) ? 7
				: 6, (int) (getOccurrenceCount() & 0xFFFFFFFFL));
		r.setInterval((int) (((this.periodMonths & 0xFFFFFFFFL) % 12 == 0) ? (this.periodMonths & 0xFFFFFFFFL) / 12
				: (this.periodMonths & 0xFFFFFFFFL)));
		// Bits follow MapiCalendarDayOfWeek; each set bit adds one BYDAY entry.
		if ((this.dayOfWeekFlags & 0x01) > 0) {
			r.getByDay().add(DayOfWeek.Sunday);
		}

		if ((this.dayOfWeekFlags & 0x02) > 0) {
			r.getByDay().add(DayOfWeek.Monday);
		}

		if ((this.dayOfWeekFlags & 0x04) > 0) {
			r.getByDay().add(DayOfWeek.Tuesday);
		}

		if ((this.dayOfWeekFlags & 0x08) > 0) {
			r.getByDay().add(DayOfWeek.Wednesday);
		}

		if ((this.dayOfWeekFlags & 0x10) > 0) {
			r.getByDay().add(DayOfWeek.Thursday);
		}

		if ((this.dayOfWeekFlags & 0x20) > 0) {
			r.getByDay().add(DayOfWeek.Friday);
		}

		if ((this.dayOfWeekFlags & 0x40) > 0) {
			r.getByDay().add(DayOfWeek.Saturday);
		}

		if (secondaryInterval != 0)
			r.getByMonth().add(secondaryInterval);

		// Zero means no BYSETPOS entry.
		if (getBySetPos() != 0)
			r.getBySetPos().add(getBySetPos());

		// Positions 1 to 4 map directly, 5 means the last occurrence and becomes -1, and any other
		// value adds no position.
		switch (getDayPosition()) {
		case 1:
			r.getBySetPos().add(1);
			break;
		case 2:
			r.getBySetPos().add(2);
			break;
		case 3:
			r.getBySetPos().add(3);
			break;
		case 4:
			r.getBySetPos().add(4);
			break;
		case 5:
			r.getBySetPos().add(-1);
			break;
		}

		return r;
	}
}
