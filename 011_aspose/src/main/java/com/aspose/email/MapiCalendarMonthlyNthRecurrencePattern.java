package com.aspose.email;

/**
 
 Represents a Month-Nth recurrence pattern.
 
 */

public final class MapiCalendarMonthlyNthRecurrencePattern extends MapiCalendarRecurrencePattern {
	private int dayOfWeek;
	private int dayPosition;

	/**
	 
	 Initializes a new instance of the MapiCalendarMonthlyNthRecurrencePattern class.
	 
	 */
	public MapiCalendarMonthlyNthRecurrencePattern() {
		setFrequency(8204);
	}

	public final long getPeriod() {
		return period;
	}
	
	public final void setPeriod(long value) {
		period = value;
	}
	
	public final int getFrequency() {
		// A period that is a multiple of 12 months reports 8205, otherwise 8204: 24 gives 8205, 3
		// gives 8204.
		if ((period & 0xffffffffL) % 12 == 0) {
			return 8205;
		}
		return 8204;
	}
	
	/**
	 
	 Returns a dayOfWeek.
	 
	 */
	public final int getDayOfWeek() {
		return dayOfWeek;
	}
	
	public final void setDayOfWeek(int value) {
		dayOfWeek = value;
	}
	
	/**
	 
	 Returns a day Position.
	 
	 */
	public final int getDayPosition() {
		return dayPosition;
	}
	
	public final void setDayPosition(int value) {
		dayPosition = value;
	}
	
	final void readPattern(com.aspose.email.internal.io.BinaryReader stream) {
		// Layout: one byte of weekday mask, three bytes skipped, then a 32-bit day position.
		this.dayOfWeek = stream.readByte() & 0xff;
		stream.readBytes(3);
		this.dayPosition = (int) stream.readUInt32();
	}
	
	/**
	 * A period divisible by 12 becomes YEARLY with the interval in years (24 gives 2); otherwise
	 * it is MONTHLY with the interval in months.
	 */
	final RecurrenceRule toRecurrenceRule() {
		RecurrenceRule res;
		(res = new RecurrenceRule(((period & 0xffffffffL) % 12 == 0) ? "YEARLY" : "MONTHLY", (int)getOccurrenceCount())).setInterval(
				(int) (((period & 0xffffffffL) % 12 == 0) ? ((period & 0xffffffffL) /*months*/ / 12 /*no of years*/) : (period & 0xffffffffL)));
		// Each set mask bit adds a BYDAY entry, 0x01 for Sunday through 0x40 for Saturday.
		if ((this.dayOfWeek & 1) > 0) /*sunday*/ {
			res.getByDay().add(WeekDay.SUNDAY);
		}
		if ((this.dayOfWeek & 2) > 0) /*monday*/ {
			res.getByDay().add(WeekDay.MONDAY);
		}
		if ((this.dayOfWeek & 4) > 0) /*tue*/ {
			res.getByDay().add(WeekDay.TUESDAY);
		}
		if ((this.dayOfWeek & 8) > 0) /*wed*/ {
			res.getByDay().add(WeekDay.WEDNESDAY);
		}
		if ((this.dayOfWeek & 0x10) > 0) /*thu*/ {
			res.getByDay().add(WeekDay.THURSDAY);
		}
		if ((this.dayOfWeek & 0x20) > 0) /*fri*/ {
			res.getByDay().add(WeekDay.FRIDAY);
		}
		if ((this.dayOfWeek & 0x40) > 0) /*sat*/ {
			res.getByDay().add(WeekDay.SATURDAY);
		}
		return res;
	}
}
