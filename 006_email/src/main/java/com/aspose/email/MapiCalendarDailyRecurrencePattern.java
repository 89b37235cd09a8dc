/*
 * Models a daily recurrence whose interval is stored in minutes, plus a weekday bit mask used when
 * the pattern type is 1. readRecurrenceData fills the mask from the binary recurrence data.
 * toRecurrenceRule builds a RecurrenceRule from the occurrence count, the interval and the mask.
 * Both branch on the pattern type inherited from the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 * Representing the pattern of daily occurrence
*/
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long periodMinutes;
	private int dayOfWeek;

	/**
	 * Constructor MapiCalendarDailyRecurrencePattern
	*/
	public MapiCalendarDailyRecurrencePattern()
	{
		super.setFrequency(8202);
	}

	@Override
	final int getPeriodInMinutes()
	{
		return 1440 * (int)periodMinutes;
	}

	@Override
	public final long getPeriod()
	{
		// The stored value is read as unsigned 32 bits and divided back to days: 4320 gives 3, and
		// leftover minutes are truncated.
		return (periodMinutes & 0xffffffffL)/1440;
	}

	@Override
	public final void setPeriod(long value)
	{
		// Days are stored as minutes; for example, setPeriod(2) stores 2880.
		periodMinutes = (value & 0xffffffffL) * 1440;
	}

	/**
	 * Gets the day of a week
	 *
	 * @return
	*/
	public final int getDayOfWeek()
	{
		return dayOfWeek;
	}

	/**
	 * Sets the day of a week
	 *
	 * @param value
	*/
	public final void setDayOfWeek(int value)
	{
		dayOfWeek = value;
	}

	/**
	 * Reads recurrence data
	 *
	 * @param binaryReader
	*/
	@Override
	final void readRecurrenceData(BinaryReader binaryReader)
	{
		if (getPatternType() == 1)
		{
			// For pattern type 1 the data holds one mask byte, then 3 bytes that are skipped so
			// the next read starts after the 4-byte field.
			dayOfWeek = binaryReader.readByte() & 0xFF;
			binaryReader.skip(3);
		}
	}

	@Override
	final RecurrenceRule toRecurrenceRule()
	{
		// Pattern type 1 selects a different frequency key and is the only case that adds days to
		// the rule.
		String frequency = getPatternType() == 1 ? RecurrenceRule.KEY_FIVE : RecurrenceRule.KEY_FOUR;
		RecurrenceRule rule = new RecurrenceRule(frequency, (int)this.getOccurrenceCount());
		rule.setLimit((int)this.getPeriod());
		if (getPatternType() == 1)
		{
			// Bits 0x01 through 0x40 each add one day entry in the order tested here; mask 0x22
			// adds the BLANK and NULL_TAG entries, and higher bits are ignored.
			if ((dayOfWeek & 0x01) > 0)
				rule.getBccList().add(RecurrenceDay.NONE);
			if ((dayOfWeek & 0x02) > 0)
				rule.getBccList().add(RecurrenceDay.BLANK);
			if ((dayOfWeek & 0x04) > 0)
				rule.getBccList().add(RecurrenceDay.PLAIN);
			if ((dayOfWeek & 0x08) > 0)
				rule.getBccList().add(RecurrenceDay.DEFAULT_TAG);
			if ((dayOfWeek & 0x10) > 0)
				rule.getBccList().add(RecurrenceDay.EMPTY_TAG);
			if ((dayOfWeek & 0x20) > 0)
				rule.getBccList().add(RecurrenceDay.NULL_TAG);
			if ((dayOfWeek & 0x40) > 0)
				rule.getBccList().add(RecurrenceDay.VOID_TAG);
		}
		return rule;
	}
}
