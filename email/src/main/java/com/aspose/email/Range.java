package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents a range of values.
*/
public class Range
{
    /** 
     The start value of a range.
    
    */
    private DateTime startTime;

    /** 
     The start value of a range.
    
     @return Start value of a range.
     
    */
    public final Date getStart()
    {
        return DateTime.toJava(getStartTime());
    }
    
    DateTime getStartTime()
    {
        return startTime;
    }

    public final void setStart(Date value)
    {
        setStartTime(DateTime.fromJava(value));
    }
    
    void setStartTime(DateTime value)
    {
        value.CloneTo(startTime);
    }

    /** 
     The end value of a range.
    
    */
    private DateTime endTime;

    /** 
     The end value of a range.
    
     @return The end value of a range.
     
    */
    public final Date getEnd()
    {
        return DateTime.toJava(getEndTime());
    }

    DateTime getEndTime()
    {
        return endTime;
    }

    public final void setEnd(Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }

    void setEndTime(DateTime value)
    {
        value.CloneTo(endTime);
    }

    /** 
     Initializes a new instance of the Range class.
    
    */
    public Range()
    {
        startTime = new DateTime();
        endTime = new DateTime();
    }

    /** 
     Initializes a new instance of the Range class.
    
     @param start The start date and time value of a range.
     @param end The end date and time value of a range.
    */
    public Range(Date start, Date end)
    {
        this(DateTime.fromJava(start), DateTime.fromJava(end));

    }

    Range(DateTime start, DateTime end)
    {
        startTime = new DateTime();
        endTime = new DateTime();

        start.CloneTo(startTime);
        end.CloneTo(endTime);
    }

    /** 
     Converts range info in a string.
     @return String
     
    */
    @Override
    public String toString()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(this.startTime), TypeConverter.box(this.endTime)});
    }
}
