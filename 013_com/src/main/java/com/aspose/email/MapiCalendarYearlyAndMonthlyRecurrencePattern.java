package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern
{
	private long period;
	private long day;
	private int dayOfWeek;
	private int position;
	private int month;
	
    
	/**
	 * The default constructor for .MapiCalendarYearlyAndMonthlyRecurrencePattern.
	 **/
	public MapiCalendarYearlyAndMonthlyRecurrencePattern() 
	{
		super.setFrequency(8204);
	}
    
    
	@Override
	int getPeriodInMinutes()
	{
		return 60 * 24 * 30 * (int)(period & 0xFFFFFFFFL );
	}

	/**
	 * The frequency of the recurrence.
	 * If the period is a multiple of 12 months, the frequency is yearly;
	 * otherwise it is monthly.
	 * @return int
	 */
	@Override
	public int getFrequency() 
	{
		if(((this.period & 0xFFFFFFFFL) % 12L & 0xFFFFFFFFL) == 0)
		{
			return 8205;
		}
		
		return 8204;
	}
	
	
	
	/**
	 * How often the recurrence repeats, in number of months.
	 * @return long
	 */
	@Override
	public long getPeriod()
	{
		return period;
	}
	
	
	/**
	 * How often the recurrence repeats, in number of months.
	 * @param value
	 */
	@Override
	public void setPeriod(long value)
	{
		period = value;
	}
	
	
	/**
     * If the occurrence is based on an absolute date, then the day of the
     * month; otherwise, 0.
     * @return long
     */
    public final long getDay()
    {
    	return day;
    }
    /**
     * If the occurrence is based on an absolute date, then the day of the
     * month; otherwise, 0.
     * @param value
     */
    public final void setDay(long value)
    {
    	day = value;
    }

    /**
     * The day of week the recurrence occurs on. This is a bit mask of days.
     * @return int
     */
    public final int getDayOfWeek()
    {
    	return dayOfWeek;
    }
    /**
     * The day of week the recurrence occurs on. This is a bit mask of days.
     * @param value
     */
    public final void setDayOfWeek(int value)
    {
    	dayOfWeek = value;
    }

    /**
     * If the occurrence is based on an relative date, then the week within the
     * month; otherwise, 0. 1=1st full week, 5=last week of the month.
     * @return int
     */
    public final int getPosition()
    {
    	return position;
    }
    /**
     * If the occurrence is based on an relative date, then the week within the
     * month; otherwise, 0. 1=1st full week, 5=last week of the month.
     * @param value
     */
    public final void setPosition(int value)
    {
    	position = value;
    }

    // month added to the rule when not 0
    final int getMonth()
    {
    return month;
    }
    
    final void setMonth(int value)
    {
    	month = value;
    }

    
    /**
     * This method parses the MapiCalendarYearlyAndMonthlyRecurrencePattern from byte stream.
     * @param reader
     */
    @Override
	void readFrom(BinaryReader reader) 
    {
    	switch (getPatternType()) {
	        case 0x0002:
	        case 0x0004:
	        case 0x000A:
            case 0x000C:
                day = reader.readUInt32();
                return;
	        case 0x0003:
	        case 0x000B:
	            dayOfWeek = reader.readByte() & 0xFF;
	            reader.readBytes(3);
	            position = (int) reader.readUInt32();
	            return;
	
	        default:
	            throw new AsposeException(StringHelper.concat(new String[]{}));
	    }
    }
	    
    
    /**
     * The instance of a recurrence rule pertaining to the current pattern.
     * @return ContentHeader
     */
    @Override
	ContentHeader toRule()
	{
    	ContentHeader rule = new ContentHeader(((this.period & 0xFFFFFFFFL) % 12L & 0xFFFFFFFFL) == 0 ? ContentHeader.httpOnlyKey : ContentHeader
    			.versionKey, (int)this.getOccurrenceCount());
		rule.setComment(RecurrenceRule.weekDayCode(getWeekStartDay()));
		rule.setDepth((int) (((this.period & 0xFFFFFFFFL) % 12L & 0xFFFFFFFFL) == 0 ? ((this.period & 0xFFFFFFFFL) / 12 & 0xFFFFFFFFL) : (this.period & 0xFFFFFFFFL)));
		if ((this.day & 0xFFFFFFFFL) != 0)
	        rule.getOptions().add((int)this.day);
		if ((dayOfWeek & 1) > 0)
			rule.getExtensions().add(DayOfWeekCode.MONDAY);
		if ((dayOfWeek & 2) > 0)
			rule.getExtensions().add(DayOfWeekCode.TUESDAY);
		if ((dayOfWeek & 4) > 0)
			rule.getExtensions().add(DayOfWeekCode.WEDNESDAY);
		if ((dayOfWeek & 8) > 0)
			rule.getExtensions().add(DayOfWeekCode.THURSDAY);
		if ((dayOfWeek & 16) > 0)
			rule.getExtensions().add(DayOfWeekCode.FRIDAY);
		if ((dayOfWeek & 32) > 0)
			rule.getExtensions().add(DayOfWeekCode.SATURDAY);
		if ((dayOfWeek & 64) > 0)
			rule.getExtensions().add(DayOfWeekCode.SUNDAY);
		if (getMonth() != 0)
			rule.getLabels().add((int)getMonth());
		switch (getPosition())
		{
            case 1:
            	rule.getTags().add(1);
	            break;
	
	        case 2:
	        	rule.getTags().add(2);
	            break;
	
	        case 3:
	        	rule.getTags().add(3);
	            break;
	
	        case 4:
	        	rule.getTags().add(4);
	            break;
	
	        case 5:
	        	rule.getTags().add(-1);
	            break;
		}
		
		
		return rule;
	}
}
