package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Provides the base functionality of the recurrence pattern classes.
 */
public abstract class RecurrencePattern {

    /**
     * Initializes a new instance of the {@link RecurrencePattern} class.
     */
    protected RecurrencePattern()
    {
        occurs = 0;
        DateTime.MinValue.CloneTo(this.endTime);
        interval = -1;
        weekStart = 1;
    }


    /**
     * Initializes a new {@link RecurrencePattern} object using the date provided as the end date.
     * @param endDate The end date of the recurrence pattern.
     */
    protected RecurrencePattern(Date endDate)
    {
        this(DateTime.fromJava(endDate));
    }


    RecurrencePattern(DateTime endTime)
    {
        this();
        endTime.CloneTo(this.endTime);
    }


    /**
     * Initializes a new {@link RecurrencePattern} object using the number of occurrences provided.
     * @param occurs The number of occurrences in the pattern.
     */
    protected RecurrencePattern(int occurs)
    {
         this();
     
        this.occurs = occurs;
    }


    /**
     * Initializes a new instance of the {@link RecurrencePattern} class.
     * @param endDate The end date of the recurrence pattern.
     * @param interval the current pattern interval.
     */
    protected RecurrencePattern(Date endDate, int interval)
    {
        this(DateTime.fromJava(endDate), interval);
    }


    RecurrencePattern(DateTime endTime, int interval)
    {
        this(endTime.Clone());
      
            this.interval = interval;
    }
    

    /**
     * Initializes a new instance of the {@link RecurrencePattern} class.
     * @param occurs The number of occurrences in the pattern.
     * @param interval the current pattern interval.
     */
    protected RecurrencePattern(int occurs, int interval)
    {
        this(occurs);
        this.interval = interval;
    }
    
    /**
     * Gets the interval at which pattern occurs.
     * @return The interval at which pattern occurs.
     */
    public final int getInterval()
    {
        return interval;
    }
    
    /**
     * Sets the interval at which pattern occurs.
     * @param value The interval at which pattern occurs.
     */
    public final void setInterval(int value)
    {
        interval = value;
    }
    
    int interval; //value == -1 means value is empty!!

    /**
     * number of occurrences in the pattern.
     */
    int occurs;

    /**
     * Gets the number of occurrences in the pattern.
     * @return The number of occurrences in the pattern.
     */
    public final int getOccurs()
    {
        return occurs;
    }
    
    /**
     * Sets the number of occurrences in the pattern.
     * @param value The number of occurrences in the pattern.
     */
    public final void setOccurs(int value)
    {
        occurs = value;
    }
    
    /**
     * end date of the recurrence pattern.
     */
    DateTime endTime = new DateTime();

    /**
     * Gets the end date of the recurrence pattern.
     * @return The end date of the recurrence pattern.
     */
    public final java.util.Date getEndDate()
    {
        return DateTime.toJava(getEndTime());
    }    
    
    DateTime getEndTime() {
        return this.endTime;
    }

    /**
     * Sets the end date of the recurrence pattern.
     * @param value The end date of the recurrence pattern.
     */
    public final void setEndDate(java.util.Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }    
    
    void setEndTime(DateTime value) {
            value.CloneTo(this.endTime);
    }



    /**
     * the current week start.
     */
    int weekStart;

    /**
     * Gets the current week start.
     * @return The current week start.
     */
    public final int getWeekStart()
    {
        return weekStart;
    }
    
    /**
     * Sets the current week start.
     * @param value The current week start.
     */
    public final void setWeekStart(int value)
    {
        weekStart = value;
    }


    static RecurrenceProperty toYearlyRule(YearlyRecurrencePattern pattern)
    {
        HeaderFieldParameters fp = new HeaderFieldParameters(HeaderFieldParameters.FREQUENCY_YEARLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
            fp.setContent(new DateTimeWithZone(pattern.getEndTime().Clone(), true));
        }
        if (pattern.getInterval() >= 0) {
            fp.setLength(pattern.getInterval());
        }
        if (pattern.getStartMonth() >= 0) {
            fp.getMonthList().addItem(pattern.getStartMonth());
        }
        if (pattern.getStartDayValue() >= 0) {
            int temp = 0;
            if (pattern.getStartPosition() >= 0) {
                //special case last day
                if (pattern.getStartPosition() == 5) {
                    temp = -1;	
                }
                else {
                    temp = pattern.getStartPosition();
                }
            }
            switch (pattern.getStartDay()) {
                case 1:
                    fp.getPayload().addItem(new WeekDay(WeekDay.MONDAY, temp));
                    break;
                case 2:
                    fp.getPayload().addItem(new WeekDay(WeekDay.TUESDAY, temp));
                    break;
                case 3:
                    fp.getPayload().addItem(new WeekDay(WeekDay.WEDNESDAY, temp));
                    break;
                case 4:
                    fp.getPayload().addItem(new WeekDay(WeekDay.THURSDAY, temp));
                    break;
                case 5:
                    fp.getPayload().addItem(new WeekDay(WeekDay.FRIDAY, temp));
                    break;
                case 6:
                    fp.getPayload().addItem(new WeekDay(WeekDay.SATURDAY, temp));
                    break;
                case 7:
                    fp.getPayload().addItem(new WeekDay(WeekDay.SUNDAY, temp));
                    break;
                case 8:
                    fp.getPayload().clear();	
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    if(pattern.getStartPosition() >= 0) {
                        //special case lastday
                        fp.getPositionList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;
                case 9:
                    fp.getPayload().clear();
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    if(pattern.getStartPosition() >= 0) {
                        //special case lastday
                        fp.getPositionList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;
                case 10:	
                    fp.getPayload().clear();	
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    if(pattern.getStartPosition() >= 0) {
                        //special case lastday
                        fp.getPositionList().addItem( pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;
            }
        }
        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31) {
            fp.getMonthDayList().addItem(pattern.getStartOffset());
        }
        // Week Start for RRULE
        fp.setTitle(getWeekDay(pattern.getWeekStart()).getSuffix());		

        return new RecurrenceProperty(fp);
    }
    
    static RecurrenceProperty toMonthlyRule(MonthlyRecurrencePattern pattern) {
        HeaderFieldParameters fp = new HeaderFieldParameters(HeaderFieldParameters.FREQUENCY_MONTHLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
            fp.setContent(new DateTimeWithZone(pattern.getEndTime().Clone(), true));
        }
        if (pattern.getInterval() >= 0) {
            fp.setLength(pattern.getInterval());
        }
        // Week Start for RRULE
           pattern.setWeekStart(1);

        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31) {
            fp.getMonthDayList().addItem(pattern.getStartOffset());
        }

        fp.setTitle(getWeekDay(pattern.getWeekStart()).getSuffix());
        RecurrenceProperty tmp = new RecurrenceProperty(fp);
        if (pattern.getStartDayValue() < 0) {
            return tmp;
        }
             
        int temp = 0;
        if (pattern.getStartPosition() >= 0) {
            //special case lastday
            if (pattern.getStartPosition() == 5) {
                temp = -1; 
            }
            else {
                temp = pattern.getStartPosition();
            }
        }
        switch (pattern.getStartDay()) {
            case 1:
                fp.getPayload().addItem(new WeekDay(WeekDay.MONDAY, temp));
                break;
            case 2:
                fp.getPayload().addItem(new WeekDay(WeekDay.TUESDAY, temp));
                break;
            case 3:
                fp.getPayload().addItem(new WeekDay(WeekDay.WEDNESDAY, temp));
                break;
            case 4:
                fp.getPayload().addItem(new WeekDay(WeekDay.THURSDAY, temp));
                break;
            case 5:
                fp.getPayload().addItem(new WeekDay(WeekDay.FRIDAY, temp));
                break;
            case 6:
                fp.getPayload().addItem(new WeekDay(WeekDay.SATURDAY, temp));
                break;
            case 7:
                fp.getPayload().addItem(new WeekDay(WeekDay.SUNDAY, temp));
                break;
            case 8:
                fp.getPayload().clear();
                fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                if(pattern.getStartPosition() >= 0) {
                    //special case lastday
                    fp.getPositionList().addItem( pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;
            case 9:
                fp.getPayload().clear();
                fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                if(pattern.getStartPosition() >= 0) {
                    //special case lastday
                    fp.getPositionList().addItem( pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;
            case 10:
                fp.getPayload().clear();
                fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                if(pattern.getStartPosition() >= 0) {
                    //special case lastday
                    fp.getPositionList().addItem( pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;
        }

        return tmp;
    }

        static RecurrenceProperty toWeeklyRule(WeeklyRecurrencePattern pattern)
        {
        HeaderFieldParameters fp = new HeaderFieldParameters(HeaderFieldParameters.FREQUENCY_WEEKLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndTime(), DateTime.MinValue)) {
            fp.setContent(new DateTimeWithZone(pattern.getEndTime().Clone(), true));
        }
        if (pattern.getInterval() >= 0) {
            fp.setLength(pattern.getInterval());
        }
        if (pattern.getStartDays() != null && pattern.getStartDays().length > 0) {
        	   int length = pattern.getStartDays().length;
            for (int i = 0; i < length; i++) {
                switch (pattern.getStartDays()[i]) {
                case 1:
                    fp.getPayload().addItem(WeekDay.MONDAY);
                    break;
                case 2:
                    fp.getPayload().addItem(WeekDay.TUESDAY);
                    break;
                case 3:
                    fp.getPayload().addItem(WeekDay.WEDNESDAY);
                    break;
                case 4:
                    fp.getPayload().addItem(WeekDay.THURSDAY);
                    break;
                case 5:
                    fp.getPayload().addItem(WeekDay.FRIDAY);
                    break;
                case 6:
                    fp.getPayload().addItem(WeekDay.SATURDAY);
                    break;
                case 7:
                    fp.getPayload().addItem(WeekDay.SUNDAY);
                    break;
                case 8:
                    fp.getPayload().clear();
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    break;
                case 9:
                    fp.getPayload().clear();
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    break;
                case 10:
                    fp.getPayload().clear();
                    fp.getPayload().addItem(new WeekDay(StringDecoder.decode(new byte[]{}), 0));
                    break;
                }
            }
        }
        // Week Start for RRULE
        fp.setTitle(getWeekDay(pattern.getWeekStart()).getSuffix());
        
        return new RecurrenceProperty(fp);
        }

        static RecurrenceProperty toDailyRule(DailyRecurrencePattern pattern)
        {
        HeaderFieldParameters fp = new HeaderFieldParameters(HeaderFieldParameters.FREQUENCY_DAILY, pattern.getOccurs());
        fp.setLength(HeaderFieldParameters.FREQUENCY_DAILY);
        
        if (DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue)) {
            fp.setContent(new DateTimeWithZone(pattern.getEndTime().Clone(), true));
        }
        if (pattern.getInterval() >= 0) {
            fp.setLength(pattern.getInterval());
        }
        // Week Start for RRULE
        fp.setTitle(getWeekDay(pattern.getWeekStart()).getSuffix());

        return new RecurrenceProperty(fp);
        }
        

    // Maps a day code of the pattern to its week day value.
    private static WeekDay getWeekDay(int day) {
        switch (day) {
            case 1: {
                return WeekDay.MONDAY;
            }
            case 2: {
                return WeekDay.TUESDAY;
            }
            case 3: {
                return WeekDay.WEDNESDAY;
            }
            case 4: {
                return WeekDay.THURSDAY;
            }
            case 5: {
                return WeekDay.FRIDAY;
            }
            case 6: {
                return WeekDay.SATURDAY;
            }
            case 7: {
                return WeekDay.SUNDAY;
            }
            case 8: {
                return new WeekDay(StringDecoder.decode(new byte[]{}), 0);
            }
            case 9: {
                return new WeekDay(StringDecoder.decode(new byte[]{}), 0);
            }
            case 10: {
                return new WeekDay(StringDecoder.decode(new byte[]{}), 0);
            }
        }
        return null;
    }
    
    /**
     * Returns a String that represents the current recurrence pattern.
     * @return A String that represents the current recurrence pattern.
     */
    @Override
    public String toString()
    {
        return AppointmentConverter.convertRecurrence(this).getRule().toString();
    }

    /**
     * Builds RecurrencePattern object from iCalendar RECUR value supplied
     * @param pattern RRULE value of {@link String} type
     * @return the Recurrence pattern object 
     */
    public static RecurrencePattern to_RecurrencePattern(String pattern)
    
    {
        if (pattern == null || StringHelper.areEqual(StringHelper.trim(pattern), StringHelper.EMPTY)) {
            return null;
        }
        RecurrenceProperty rp = new RecurrenceProperty();
        rp.parse(pattern);
        return RecurrenceProperty.buildPattern(rp);
    }

}
