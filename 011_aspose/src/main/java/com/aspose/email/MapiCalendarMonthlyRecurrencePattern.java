package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;

/**
 
 Represents the recurrence pattern type for monthly and yearly repeating appointments.
 
 */
public final class MapiCalendarMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
	private long dayOfMonth;

	/**
	 
	 Initializes a new instance of the MapiCalendarMonthlyRecurrencePattern class.
	 
	 */
	public MapiCalendarMonthlyRecurrencePattern() {
		setFrequency(8204);
	}
	
	/**
	 * A period that is a multiple of 12 months reports 8205, otherwise 8204.
	 */
	public final int getFrequency() {
		if ((period & 0xffffffffL) % 12 == 0) {
			return 8205;
		}
		return 8204;
	}
	
	public final long getPeriod() {
		return period;
	}
	
	public final void setPeriod(long value) {
		period = value;
	}
	
	/** 
	 Returns day of month
	*/
	public final long getDay() {
		return dayOfMonth;
	}
	
	/** 
	 Set day of month
	*/
	public final void setDay(long value) {
		dayOfMonth = value;
	}

	final void readPattern(com.aspose.email.internal.io.BinaryReader stream) {
		// The pattern data is a single 32-bit day of month.
		this.dayOfMonth = stream.readUInt32();
	}
	
	/**
	 * A period of 36 gives YEARLY with interval 3, and 5 gives MONTHLY with interval 5; the stored
	 * day becomes BYMONTHDAY.
	 */
	final RecurrenceRule toRecurrenceRule() {
		RecurrenceRule res;
		(res = new RecurrenceRule(((period & 0xffffffffL) % 12 == 0) ? "YEARLY" : "MONTHLY", (int)getOccurrenceCount())).setInterval(
				(int) (((period & 0xffffffffL) % 12 == 0) ? ((period & 0xffffffffL) /*months*/ / 12 /*no of years*/) : (period & 0xffffffffL)));
		com.aspose.email.private_.collections.ListUtil.add(res.getByMonthDay(), _Long.valueOf(dayOfMonth));
		return res;
	}
}
