package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {

    private long period;
    private long day;
    private int dayOfWeek;
    private int position;
    private int month;

    /**
     * Instance constructor
     */
    public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
    	super();
    	setFrequency(8204);
    }
    
	/**
	 *  Length of the period in minutes
	 */
 	@Override
	 int getRecurrenceKind() {
	    return 43200 * (int)this.period;
	}

	/**
	 * The type of recurrence.
	 */
	@Override
	public int getFrequency() {
		// If the period is a multiple of 12, treat it as yearly
	    return ((period & 0xFFFFFFFFL) % (long)12 & 0xFFFFFFFFL) == 0 ? 8205 : 8204;
	}

	/**
	 *  The length of the period between instances.
	 *  when the recurrence type is Monthly the period is measured
	 *  in months, when the recurrence type is Yearly (or more detailed)
	 *  the period is measured in 12*months (so a yearly period is 12).
	 */
	@Override
	public long getPeriod() {
	    return this.period;
	}
	@Override
	public void setPeriod(long value) {
	    this.period = value;
	}
	
    /**
     * The day of the month.
     */
    public final long getDay() {
        return this.day;
    }
    public final void setDay(long value) {
        this.day = value;
    }

    /**
     * Gets and sets days of the week of exception.
     */
    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }
    public final void setDayOfWeek(int value) {
        this.dayOfWeek = value;
    }

    /**
     * The position in the month to which the exceptions apply.
     */
    public final int getPosition() {
        return this.position;
    }
    public final void setPosition(int value) {
        this.position = value;
    }

	/**
	 * The month of the year in which this recurrence occurs.
	 */
    final int getMonth() {
        return this.month;
    }
	final void setMonth(int value) {
        this.month = value;
    }

	@Override
	void readFields(BinaryReader reader) {
		// Which fields follow depends on the pattern type: either a day of
		// the month, or a day of week and a position
		switch (this.getPatternType()) {
		case 0x0002:
		case 0x0004:
		case 0x000A:
		case 0x000C:
			// When recurring on a specific date, read the day
			this.day = reader.readUInt32();
			break;

		case 0x0003:
		case 0x000B:
			// Read the day of the week and the position in the month
			this.dayOfWeek = (reader.readByte()) & 0xFF;
			// Skip the next three bytes
			reader.readBytes(3);
			this.position = (int)reader.readUInt32();
			break;

		default:
			throw new AsposeException(StringHelper.concat(new String[] {}));
		}
	}

	@Override
	RecurrenceRuleValue createRule() {
 	    final RecurrenceRuleValue header = new RecurrenceRuleValue(
			// If the period is a multiple of 12 months, we will set
			// the type to yearly
	        ((this.period & 0xFFFFFFFFL) % (long)12 & 0xFFFFFFFFL) == 0 ? RecurrenceRuleValue.KEY_DESCRIPTION : RecurrenceRuleValue.KEY_PARAMETER,
				(int)this.getOccurrenceCount());
		header.setComment(RecurrenceRule.weekDayCode(this.getWeekStartDay()));
        header.setSMaxAge((int)(((this.period & 0xFFFFFFFFL) % 12L & 0xFFFFFFFFL) == 0L ?
			// A period that is a multiple of 12 months is counted in years
			(this.period & 0xFFFFFFFFL) / 12L & 0xFFFFFFFFL :
			// Otherwise the period is the number of months between occurrences
			this.period));
		// Add the day of the month
		if ((this.day & 0xFFFFFFFFL) != 0) {
			header.getBoundaries().add((int)this.day);
		}
		// Add the days of the week that are set
		if ((this.dayOfWeek & 0x01) > 0) {
			header.getExtensions().add(ReferenceKey.keyA);
		}
		if ((this.dayOfWeek & 0x02) > 0) {
			header.getExtensions().add(ReferenceKey.keyB);
		}
		if ((this.dayOfWeek & 0x04) > 0) {
			header.getExtensions().add(ReferenceKey.keyC);
		}
		if ((this.dayOfWeek & 0x08) > 0) {
			header.getExtensions().add(ReferenceKey.keyD);
		}
		if ((this.dayOfWeek & 0x10) > 0) {
			header.getExtensions().add(ReferenceKey.keyE);
		}
		if ((this.dayOfWeek & 0x20) > 0) {
			header.getExtensions().add(ReferenceKey.keyF);
		}
		if ((this.dayOfWeek & 0x40) > 0) {
			header.getExtensions().add(ReferenceKey.keyG);
		}
		if (this.getMonth() != 0) {
			header.getFilenames().add(this.getMonth());
		}
		switch (this.getPosition()) {
		case 1:
			header.getEncodings().add(1);
			break;
		case 2:
			header.getEncodings().add(2);
			break;
		case 3:
			header.getEncodings().add(3);
			break;
		case 4:
			header.getEncodings().add(4);
			break;
		case 5:
			header.getEncodings().add(-1);
			break;
		default: 
			break;
		}
		return header;
	}
}
