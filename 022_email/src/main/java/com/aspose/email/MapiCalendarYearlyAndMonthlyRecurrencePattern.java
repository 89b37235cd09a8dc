package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;

/** 
 This is a yearly/monthly calendar recurrence pattern in a MSG file item.
*/
public class MapiCalendarYearlyAndMonthlyRecurrencePattern extends MapiCalendarRecurrencePattern {
    /** 
     Initializes a new instance of the "MapiCalendarYearlyAndMonthlyRecurrencePattern" class.
    */
    public MapiCalendarYearlyAndMonthlyRecurrencePattern() {
        setFrequency(8204);
    }

    /** 
     Gets the pattern kind. This is the length of the recurrence in minutes.
     This value equals to 30 days = 43200 minutes * period. E.g. 43200 for each month, 86400 for each two months; 
     0 if not set.
    */

    @Override
    int getPatternKind() {
        return (int)this.period * 43200;
    }

    private long period;

    /** 
     Gets the frequency: yearly when the month period is a multiple of 12, otherwise monthly.
    */
    @Override
    public int getFrequency() {
        if (((this.period & 0xffffffffL) % 12 & 0xffffffffL) == 0)
        {
            return 8205;
        }

        return 8204;
    }

    @Override
    public long getPeriod() {
        return this.period;
    }

    @Override
    public void setPeriod(long value) {
        this.period = value;
    }

    private long day;

    /** 
     The day of the month of the recurring event.
    */
    public final long getDay() {
        return this.day;
    }

    public final void setDay(long value) {
        this.day = value;
    }

    private int dayMask;

    /** 
     The days of the week on which the recurrence will happen.
    */
    public final int getDayOfWeek() {
        return this.dayMask;
    }

    public final void setDayOfWeek(int value) {
        this.dayMask = value;
    }

    private int position;

    /** 
     The position of the day on which the given days of the week specified in the DayOfWeek 
     property will happen. 
    */
    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    private int secondDay;

    final int getSecondDay() {
        return this.secondDay;
    }

    final void setSecondDay(int value) {
        this.secondDay = value;
    }

    /** 
     Reads the yearly/monthly pattern settings from the reader.
     
     @param reader The reader.
    */
    @Override
    void applyTo(BinaryReader reader) {
        switch (this.getPatternType()) {
            case 3:
            case 11:
            {
                this.dayMask = (0xff) & reader.readByte();
                reader.skip(3);
                this.position = (int)((long)reader.readUInt32());
                break;
            }

            case 2:
            case 4:
            case 10:
            case 12:
            {
                this.day = (long)(reader.readUInt32());
                break;
            }

            default:
            {
                throw new AsposeException(StringHelper.join(new String[]{}));
            }

        }

    }

    /** 
     Converts this instance to a recurrence rule record.
     
     @return RecurrenceRuleRecord instance.
    */
    @Override
    RecurrenceRuleRecord toRecord() {

        RecurrenceRuleRecord rule = new RecurrenceRuleRecord(((this.period & 0xffffffffL) % 12 & 0xffffffffL) == 0 ? RecurrenceRuleRecord.YEARLY : RecurrenceRuleRecord.MONTHLY, (int)getOccurrenceCount());

        rule.setWeekStart(RecurrenceRule.weekDayName(this.getWeekStartDay()));
        rule.setInterval((int)(((this.period & 0xffffffffL) % 12 & 0xffffffffL) == 0 ? ((long)this.period & 0xffffffffL) / 12 & 0xffffffffL : this.period));

        if ((this.day & 0xffffffffL) != 0)
        {
            rule.getByMonthDay().add((int)this.day);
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

        if (this.getSecondDay() != 0)
        {
            rule.getByMonth().add(this.getSecondDay());
        }

        switch (this.getPosition()) {
            case 1:
            
                rule.getBySetPos().add(1);
                break;
            
            case 2:
            
                rule.getBySetPos().add(2);
                break;
            
            case 3:
            
                rule.getBySetPos().add(3);
                break;
            
            case 4:
            
                rule.getBySetPos().add(4);
                break;
            
            case 5:
            
                rule.getBySetPos().add(-1);
                break;
        }

        return rule;
    }

}
