package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

/** 
 Recurrence pattern which indicates that the recurrence occurs daily.
 */
public class DailyRecurrencePattern extends RecurrencePattern
{
    private int dayInterval = 1;
    
    /** 
     Initializes a new instance of the DailyRecurrencePattern class.
     
     @param endDate The end date of the daily recurrence pattern.
     */
    public DailyRecurrencePattern(Date endDate)
    {
        this(DateTime.fromJava(endDate));
    }
    
    DailyRecurrencePattern(DateTime endDate)
    {
        super(endDate.Clone());
    }
    
    /** 
     Initializes a new instance of the DailyRecurrencePattern class.
     
     @param occurs The number of occurrences of the daily recurrence pattern.
     */
    public DailyRecurrencePattern(int occurs)
    {
        super(occurs);
    }
    
    /** 
     Initializes a new instance of the DailyRecurrencePattern class.
     
     @param endDate The end date of the daily recurrence pattern.
     @param interval The interval, in days, between the occurrences of a daily recurrence pattern.
     */
    public DailyRecurrencePattern(Date endDate, int interval)
    {
        this(DateTime.fromJava(endDate), interval);
    }
    
    DailyRecurrencePattern(DateTime endDate, int interval)
    {
        super(endDate.Clone(), interval);
        
        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
    }
    
    /** 
     Initializes a new instance of the DailyRecurrencePattern class.
     
     @param occurs The number of occurrences of the daily recurrence pattern.
     @param interval The interval, in days, between the occurrences of a daily recurrence pattern.
     */
    public DailyRecurrencePattern(int occurs, int interval)
    {
        super(occurs, interval);
        
        if (interval < 0)
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
    }
    
    DailyRecurrencePattern()
    {
    }
}
