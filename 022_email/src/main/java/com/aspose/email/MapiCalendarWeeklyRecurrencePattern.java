package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;

/** 
 This is a weekly calendar recurrence pattern in  MSG file item.
*/
public final class MapiCalendarWeeklyRecurrencePattern extends MapiCalendarRecurrencePattern {
    /** 
     Initializes a new instance of the "MapiCalendarWeeklyRecurrencePattern" class.
    */
    public MapiCalendarWeeklyRecurrencePattern() {
        setFrequency(8203);
    }

    /** 
     Gets the pattern kind. This is the length of the recurrence in minutes.
     This value equals to 7 days = 10080 minutes * period. E.g. 10080 for each week, 20160 for each two weeks; 
     0 if not set.
    */

    @Override
    int getPatternKind() {
        return (int)this.period * 10080;
    }

    private long period;

    /** 
     The week period, per interval, for the recurrence. 
     E.g. for a pattern that repeats for each three weeks, it shall be 3. 
    */
    @Override
    public long getPeriod() {
        return this.period;
    }

    @Override
    public void setPeriod(long value) {
        this.period = value;
    }

    private int dayMask;

    /** 
     The days of the week on which the recurrence will happen.
     It is a bitmask of Day of the week. 
    */
    public final int getDayOfWeek() {
        return this.dayMask;
    }

    public final void setDayOfWeek(int value) {
        this.dayMask = value;
    }

    /** 
     Reads the weekly pattern settings from the reader.
     
     @param reader The reader.
    */
    @Override
    void applyTo(BinaryReader reader) {
        ObjectChecks.requireNonNull(reader, ByteStringDecoder.decode(new byte[]{}));
        if (this.getPatternType() == 0)
        {
            return;
        }

        if (this.getPatternType() == 1)
        {
            this.dayMask = (0xff) & reader.readByte();
            reader.skip(3);
        }
    }

    /** 
     Converts this instance to a recurrence rule record.
     
     @return RecurrenceRuleRecord instance.
    */
    @Override
    RecurrenceRuleRecord toRecord() {
        RecurrenceRuleRecord rule = new RecurrenceRuleRecord(RecurrenceRuleRecord.WEEKLY, (int)((long)getOccurrenceCount() & 0xffffffffL));

        rule.setWeekStart(RecurrenceRule.weekDayName(this.getWeekStartDay()));
        rule.setInterval((int)((long)this.period & 0xffffffffL));
        if (this.getEndType() == 8225 && DateTime.op_Inequality(this.getEndDateTime(), DateTime.MinValue)) {
            rule.setUntil(new DateTimeEnd(this.getEndDateTime().Clone()));
        }

        if ((dayMask & 1) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.EMPTY);
        }

        if ((dayMask & 2) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.BLANK);
        }

        if ((dayMask & 4) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.VOID);
        }

        if ((dayMask & 8) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.NIL);
        }

        if ((dayMask & 16) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.NONE_VALUE);
        }

        if ((dayMask & 32) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.NULL_VALUE);
        }

        if ((dayMask & 64) > 0)
        {
            rule.getByDay().add(DayOfWeekFlag.ZERO);
        }

        return rule;
    }

}
