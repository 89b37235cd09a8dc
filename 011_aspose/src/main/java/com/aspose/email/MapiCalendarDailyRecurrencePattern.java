package com.aspose.email;

/**
 
 Represents a Daily MapiCalendar.
 
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern {
	/**
	 
	 Initializes a new instance of the MapiCalendarDailyRecurrencePattern class.
	 
	 */
	public MapiCalendarDailyRecurrencePattern() {
		setFrequency(8202);
	}

	/**
	 
	 Returns an occurrence period in days.
	 
	 */
	public final long getPeriod() {
		// period is kept in minutes, using its low 32 bits; a stored 2880 reads as 2 days.
		return (period & 0xffffffffL) / 1440;
	}
	
	/**
	 Sets an occurrence period in days.
	 */
	public final void setPeriod(long value) {
		period = (value & 0xffffffffL) * 1440;
	}
	
	/**
	 * This pattern reads no bytes after the common header.
	 */
	final void readPattern(com.aspose.email.internal.io.BinaryReader stream) {
	}
	
	final RecurrenceRule toRecurrenceRule() {
		RecurrenceRule res;
		(res = new RecurrenceRule("DAILY", (int)getOccurrenceCount())).setInterval((int)getPeriod());
		return res;
	}
}
