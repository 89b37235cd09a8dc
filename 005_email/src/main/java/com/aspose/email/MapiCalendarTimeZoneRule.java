package com.aspose.email;

import com.aspose.email.internal.util.ArrayOps;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

public final class MapiCalendarTimeZoneRule {
	private int year;
	private int month = 0; // Month in DateTime value
	private int dayOfWeek;
	private int position;
	private int hour = 0; // Hour in DateTime value
	private int minute = 0; // Minute in DateTime value
	private int seconds = 0; // Second in DateTime value 
	private int milliseconds = 0; // Millisecond in DateTime value 
	
	/**
	 * Instance Constructor.
	 */
	public MapiCalendarTimeZoneRule() {
		this.position = 0;
		this.dayOfWeek = 0;
	}
	
	public final int getYear() {
		return this.year;
	}
	public final void setYear(int value) {
		this.year = value;
	}
	
	public final int getMonth() {
		return this.month;
	}
	public final void setMonth(int value) {
		this.month = value;
	}
	
	public final int getDayOfWeek() {
		return this.dayOfWeek;
	}
	public final void setDayOfWeek(int value) {
		this.dayOfWeek = value;
	}

	public final int getPosition() {
		return this.position;
	}
	public final void setPosition(int value) {
		this.position = value;
	}
	
	public final int getHour() {
		return hour;
	}
	public final void setHour(int value) {
		hour = value;
	}
	
	public final int getMinute() {
		return minute;
	}
    public final void setMinute(int value)  {
        minute = value;
    }
    
	public final int getSeconds() {
		return seconds;
	}
    public final void setSeconds(int value)  {
        seconds = value;
    }
    
	public final int getMilliseconds() {
		return milliseconds;
	}
    public final void setMilliseconds(int value)  {
        milliseconds = value;
    }
	
	/** 
	 * Gets the date of the change this rule refers to, in the rule's year.
	 */
	public final Date getDate() {
		return DateTime.toJava(this.toDateTime());
	}
	DateTime toDateTime() {
		return this.toDateTimeForYear((this.getYear()) & 0xFFFF);
	}

    static MapiCalendarTimeZoneRule read(BinaryReader reader) 
	{
		if (reader == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if ((reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()) < 16) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		// parse the byte array to get fields 
		final MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		rule.year = reader.readInt16();
		rule.month = reader.readInt16();
		rule.dayOfWeek = reader.readInt16() & 0xFFFF;
		rule.position = reader.readInt16() & 0xFFFF;
		rule.hour = reader.readInt16();
		rule.minute = reader.readInt16();
		rule.seconds = reader.readInt16();
		rule.milliseconds = reader.readInt16();
		return rule;
	}
    
	final byte[] toBytes()
	{
		final MemoryStream memory = new MemoryStream();
		try {
			final BinaryWriter writer = new BinaryWriter(memory);
			writer.write(this.getYear());
			writer.write(this.getMonth());
			writer.write(this.getDayOfWeek());
			writer.write(this.getPosition());
			writer.write(this.getHour());
			writer.write(this.getMinute());
			writer.write(this.getSeconds());
			writer.write(this.getMilliseconds());
			writer.flush();
			return memory.toArray();
		} finally {
			if (memory != null) {
				memory.dispose();
			}
		}
	}
	
	final RecurrenceRuleProperty toText() {
		String weekDays = "";
		switch (this.dayOfWeek) {
		case 1:
			weekDays = "";
			break;
		case 2:
			weekDays = "";
			break;
		case 3:
			weekDays = "";
			break;
		case 4:
			weekDays = "";
			break;
		case 5:
			weekDays = "";
			break;
		case 6:
			weekDays = "";
			break;
		default:
			weekDays = "";
			break;
		}
		final String description = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), position == 5 ? -1 : position, weekDays, this.month);
		return new RecurrenceRuleProperty(new RecurrenceRuleValue(description));
	}
	
	/** 
	 * gets the date of the change this rule refers to
	 */
	final DateTime toDateTimeForYear(int year) {
		// Years before 1601 are clamped, and a month of 0 is treated as January
		final DateTime onsetDate = new DateTime((year < 1601) ? 1601 : year, 
			(((this.month) & 0xFFFF) == 0) ? 1 : (this.month) & 0xFFFF, 1,
			this.hour, this.minute, this.seconds, this.milliseconds);
		// Find the day of the week we need
		int daysToAdd = this.dayOfWeek - onsetDate.getDayOfWeek();
		if (daysToAdd < 0) { // wrapped around end of week
			daysToAdd += 7;
		}
		// Advance to the requested occurrence. Position is 1-based, so
		// subtract 1 for this calculation
		daysToAdd += 7 * (this.position - 1);
		// If the result runs past the end of the month, step back a week
		final int instances = (int) ArrayOps.ceiling(
				((1.0F + daysToAdd) - DateTime.daysInMonth(onsetDate.getYear(), onsetDate.getMonth()))
				/ DateTime.daysInMonth(onsetDate.getYear(), onsetDate.getMonth()));
		daysToAdd -= 7 * instances;
		return onsetDate.addDays(daysToAdd);
	}
}
