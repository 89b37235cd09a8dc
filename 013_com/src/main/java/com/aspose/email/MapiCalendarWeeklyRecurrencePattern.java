package com.aspose.email;

import com.aspose.email.internal.io.ByteReader;

public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern
{

    private long period;
    private int dayOfWeekMask;

    public MapiCalendarWeeklyRecurrencePattern()
    {
        setFrequency(8203);
    }

    @Override
    int getPatternKind()
    {
        // 10080 minutes in a week
        return 10080 * (int)period;
    }

    /**
     * Indicates the number of weeks between each occurrence of a weekly recurrence pattern.
     * @return long.
     */
    @Override
    public long getPeriod()
    {
        return period;
    }
    /**
     * Indicates the number of weeks between each occurrence of a weekly recurrence pattern.
     * @param value long.
     */
    @Override
    public void setPeriod(long value)
    {
        period = value;
    }

    /**
     * Indicates the days of week on which appointments occur.
     * @return int.
     */
    public final int getDayOfWeek()
    {
        return dayOfWeekMask;
    }
    /**
     * Indicates the days of week on which appointments occur.
     * @param value int.
     */
    public final void setDayOfWeek(int value)
    {
        dayOfWeekMask = value;
    }

    @Override
    void readFrom(ByteReader reader)
    {
        RecordHeaders.validateHeader(reader, ResourceStringDecoder.decode(new byte[]{}));
        if (getPatternType() == 0)
        {
            // nothing to do
        }
        else if (getPatternType() == 1)
        {
            dayOfWeekMask = reader.readByte() & 0xff;
            reader.readBytes(3);
        }
    }

    @Override
    RecurrenceDefinition createRecord()
    {
        RecurrenceDefinition data = new RecurrenceDefinition(RecurrenceDefinition.TYPE_WEEKLY, (int)(this.getOccurrenceCount() & 0xffffffffL));
        data.setLabel(RecurrenceRule.getWeekDayName(getWeekStartDay()));
        data.setCount((int)(period & 0xffffffffL));

        if ((dayOfWeekMask & 1) > 0)
        {
            data.getAttributes().add(WeekdayToken.SUNDAY);
        }

        if ((dayOfWeekMask & 2) > 0)
        {
            data.getAttributes().add(WeekdayToken.MONDAY);
        }

        if ((dayOfWeekMask & 4) > 0)
        {
            data.getAttributes().add(WeekdayToken.TUESDAY);
        }

        if ((dayOfWeekMask & 8) > 0)
        {
            data.getAttributes().add(WeekdayToken.WEDNESDAY);
        }

        if ((dayOfWeekMask & 16) > 0)
        {
            data.getAttributes().add(WeekdayToken.THURSDAY);
        }

        if ((dayOfWeekMask & 32) > 0)
        {
            data.getAttributes().add(WeekdayToken.FRIDAY);
        }

        if ((dayOfWeekMask & 64) > 0)
        {
            data.getAttributes().add(WeekdayToken.SATURDAY);
        }

        return data;
    }

}
