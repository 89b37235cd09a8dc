package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;

/**
 *Represents weekly recurrence pattern for recurring date series.
 */
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{

    // member variables
    private long period; // in weeks
    private int daysOfWeek; // bit packed data

    /**
     *Initializes a new instance of the {@link MapiCalendarWeeklyRecurrencePattern}
     *(Class {@link MapiCalendarWeeklyRecurrencePattern}) class.
     */
    public MapiCalendarWeeklyRecurrencePattern()
    {
        setFrequency(8203);
    }
    
    // properties
    /** 
     Returns the period length in minutes.
    */
    @Override
    int getRecurrenceKind()
    {
		return (int)period * 7 * 24 * 60;   
   }

    /** 
     Returns period
    */
    @Override
	public long getPeriod()
    {
        return period;
    }
    @Override
	public void setPeriod(long value)
	{
		period = value;
	}

    /**
     *Returns the days of the week 
     */
    public final int getDayOfWeek()
    {
        return daysOfWeek;
    } 
    public final void setDayOfWeek(int value)
	{
	    daysOfWeek = value;
	}

    /** 
     Reads the binary data.
     
     @param reader A reader for the binary data.
    */    
    @Override
    void readFrom(BinaryReader reader)
    {
    	ArgumentValidator.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        // Bitmask of days on which this meeting occurs
        daysOfWeek = reader.readByte() & 0xFF;
        //last three bytes are ignored 
        reader.readBytes(3);
    }

    /**
     *Converts data of the mapi appoitment to recurrence rule data
     */
    @Override
      RecurrenceRuleData toRecurrenceData()
     {
            RecurrenceRuleData recurrenceData = new RecurrenceRuleData(RecurrenceRuleData.WEEKLY, (int)getOccurrenceCount());
            recurrenceData.setLabel(RecurrenceRule.getWeekDayCode(getWeekStartDay()));
            recurrenceData.setSize((int)period);

			if((daysOfWeek & 0x01) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot1);
			if ((daysOfWeek & 0x02) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot2);
			if ((daysOfWeek & 0x04) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot3);
			if ((daysOfWeek & 0x08) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot4);
			if ((daysOfWeek & 0x10) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot5);
			if ((daysOfWeek & 0x20) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot6);
			if ((daysOfWeek & 0x40) > 0)
			    recurrenceData.getTokenSet().add(WeekDaySlot.Slot7);

            return recurrenceData;
    }

}
