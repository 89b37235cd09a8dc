package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    private long period;
    private int dayOfWeek;
    
	/**
	 *  Instance Constructor
	 */
    public MapiCalendarWeeklyRecurrencePattern() {
    	super();
    	setFrequency(8203);
    }
    
	/**
	 *  Length of the period in minutes
	 */
 	@Override
	 int getRecurrenceKind() {
	    return 10080 * (int)this.period;
	}

	/**
	 *  The length of the period between instances.
	 *  Measured in weeks for this class.
	 */
	@Override
	public long getPeriod() {
	    return period;
	}
	@Override
	public void setPeriod(long value) {
	    period = value;
	}
	
    /**
     * Gets and sets the days of the week the exceptions are valid for.
     */
    public final int getDayOfWeek() {
        return dayOfWeek;
    }
    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

	@Override
	void readFields(BinaryReader reader)  {
		ArgumentGuard.checkNotNull(reader, ResourceStringDecoder.decode(new byte[] {}));

		// Bit mask of the days of the week these exceptions are valid for
		dayOfWeek = (reader.readByte()) & 0xFF;
		// Skip the next 3 bytes
		reader.readBytes(3);
	}

	@Override
	RecurrenceRuleValue createRule()  {
		final RecurrenceRuleValue header = new RecurrenceRuleValue(RecurrenceRuleValue.KEY_FILENAME,  (int)(this.getOccurrenceCount() & 0xFFFFFFFFL));
		header.setComment(RecurrenceRule.weekDayCode(this.getWeekStartDay()));
		header.setSMaxAge(((int)(this.period & 0xFFFFFFFFL)));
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
		return header;
	}
}
