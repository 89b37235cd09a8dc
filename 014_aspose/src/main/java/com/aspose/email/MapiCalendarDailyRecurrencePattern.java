package com.aspose.email;

import com.aspose.email.internal.io.StreamReader2;

/**
 * Specifies a daily recurring pattern.
 */
public final class MapiCalendarDailyRecurrencePattern extends MapiCalendarRecurrencePattern
{
    private long periodMinutes; // in minutes
    private int dayOfWeekMask;
    
    
    /**
     * Creates a new recurring pattern.
     */
    public MapiCalendarDailyRecurrencePattern()
    {
        setFrequency(8202);
    }
    
    @Override
    int getPatternKind()
    {
        return 1440 * (int)this.periodMinutes;
    }
    
    /**
     * Gets the number of days between the start of one occurrence and the beginning of
     * the next occurrence.
     */
    @Override
    public long getPeriod()
    {
        return (long)(this.periodMinutes & 0xFFFFFFFFL) / 1440;
    }
    
    /**
     * Sets the number of days between the start of one occurrence and the beginning of
     * the next occurrence.
     */
    @Override
    public void setPeriod(long value)
    {
        this.periodMinutes = (long)(value & 0xFFFFFFFFL) * 1440;
    }
    
    /**
     * Gets days in week mask that determines on which days will be the appointments.
     */
    public final int getDayOfWeek()
    {
        return dayOfWeekMask;
    }
    
    /**
     * Sets days in week mask that determines on which days will be the appointments.
     */
    public final void setDayOfWeek(int value)
    {
        this.dayOfWeekMask = value;
    }
    
    @Override
    void readFrom(StreamReader2 reader)
    {
        if (getPatternType() == 0)
        {
            return;
        }
        if (getPatternType() == 1)
        {
            // Weekly pattern: one byte of day mask followed by three padding bytes.
            this.dayOfWeekMask = (int)(reader.readByte() & 0xff);
            reader.skipBytes(3);
        }
    }

    @Override
    ParameterizedHeader getRecurrenceData()
    {
        String tag = getPatternType() == 1
                ? ParameterizedHeader.transferKey
                : ParameterizedHeader.dispositionKey;
        
        ParameterizedHeader result = new ParameterizedHeader(
                tag, (int)(getOccurrenceCount() & 0xFFFFFFFFL));

        result.setMaxSize((int)(getPeriod() & 0xFFFFFFFFL));

        if (getPatternType() == 1)
        {
            if ((this.dayOfWeekMask & 1) > 0)
            {
                result.getExtensions().add(LanguageId.NoneValue);
            }
            
            if ((this.dayOfWeekMask & 2) > 0)
            {
                result.getExtensions().add(LanguageId.UnknownValue);
            }
            
            if ((this.dayOfWeekMask & 4) > 0)
            {
                result.getExtensions().add(LanguageId.DefaultValue);
            }
            
            if ((this.dayOfWeekMask & 8) > 0)
            {
                result.getExtensions().add(LanguageId.AutoValue);
            }
            
            if ((this.dayOfWeekMask & 16) > 0)
            {
                result.getExtensions().add(LanguageId.ExtraValue);
            }
            
            if ((this.dayOfWeekMask & 32) > 0)
            {
                result.getExtensions().add(LanguageId.FallbackValue);
            }
            
            if ((this.dayOfWeekMask & 64) > 0)
            {
                result.getExtensions().add(LanguageId.OtherValue);
            }
        }
        return result;
    }
}
