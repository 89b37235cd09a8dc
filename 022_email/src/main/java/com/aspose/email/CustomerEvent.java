/*
 * Holds an event category and a timestamp, and exposes the timestamp as a java.util.Date by
 * converting to and from the internal DateTime on each call. Two events are equal when their
 * toString results match, while hashCode and compareTo use only the timestamp, so sorting with
 * compareTo orders events by time. The static op_Equality and op_Inequality helpers treat two
 * nulls as equal and a single null as unequal.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.DateTime;

import java.util.Date;

/// <summary>
/// Represents a categorized, dated customer event.
/// </summary>
@ClassMarker
public class CustomerEvent implements Comparable<CustomerEvent>
{
    private EventCategory category;
    private DateTime timestamp;
    
    public CustomerEvent()
    {
        // The constructor creates the only timestamp instance this class assigns; setTimestamp
        // writes into it rather than replacing the field.
        timestamp = new DateTime();
    }    
    
    /// <summary>
    /// Gets or sets the event category.
    /// </summary>
    public final EventCategory getCategory()
    {
        return this.category;
    }
    
    public final void setCategory(EventCategory value)
    {
        this.category = value;
    }
    /// <summary>
    /// Contains date when event occurred.
    /// </summary>
    public final Date getDate()
    {
        // Each call builds a new Date from the stored DateTime.
        return DateTime.toJava(getTimestamp());
    }
    
    DateTime getTimestamp()
    {
        return timestamp;
    }
    
    public final void setDate(Date value)
    {
        setTimestamp(DateTime.fromJava(value));
    }
    
    void setTimestamp(DateTime value)
    {
        // A null value fails here, because CloneTo is called on the argument.
        value.CloneTo(timestamp);
    }
    
    /// <summary>
    /// Returns a string that represents the current object.
    /// </summary>
    @Override
    public String toString()
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getCategory(), TypeCaster.box(getTimestamp()) });
    }
    
    @Override
    public int hashCode() 
    {
        // Only the timestamp feeds the hash, so events that differ only in category share a hash
        // code.
        return getTimestamp().hashCode();
    }
    
    public final int hashCode(CustomerEvent obj)
    {
        if (obj == null)
            throw new AsposeArgumentNullException("Parameter can not be null");
        
        return obj.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (obj == null) 
            return false;
        
        // Objects that are not CustomerEvent instances are never equal to an event; the rest go to
        // the typed overload.
        if (!TypeCaster.isInstanceOf(obj, CustomerEvent.class))
            return false;
        
        return equals((CustomerEvent)obj);
    }
    
    public final boolean equals(CustomerEvent obj)
    {
        if (obj == null)
            return false;
        
        // Equality depends on whatever the toString format renders for the category and the boxed
        // timestamp.
        return StringUtil.areEqual(this.toString(), obj.toString());
    }
    
    public final boolean equals(CustomerEvent x, CustomerEvent y)
    {
        if (x == null && y == null)
            return true;
        
        if (x != null && y != null)
            return x.equals(y);
        else
            return false;
    }
    
    public static boolean op_Equality(CustomerEvent x, CustomerEvent y)
    {
        if (x == null && y == null)
            return true;
        
        if (x != null && y != null)
            return x.equals(y);
        else
            return false;
    }
    
    public static boolean op_Inequality(CustomerEvent x, CustomerEvent y)
    {
        return !(op_Equality(x, y));
    }

    @Override
    public int compareTo(CustomerEvent obj) 
    {
        if (obj == null)
            return 1;
        
        // A null argument returns 1, so nulls sort before every event. The category plays no part
        // in the ordering.
        return DateTime.compare(getTimestamp().Clone(), obj.getTimestamp().Clone());
    }
}
