/*
 * Pairs an EventCategory with a date, which is kept as an internal DateTime and exposed to callers
 * as java.util.Date. Equality is decided by the formatted text of category and date. hashCode and
 * compareTo use the date alone, so events that compareTo orders as equal can still differ under
 * equals.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents an event from customer&#39;s life.
*/
@ApiMarker
public class CustomerEvent implements Comparable<CustomerEvent>
{
    // Fields
    private EventCategory category;
    private DateTime dateTime;

    /** 
     Initializes a new instance of the CustomerEvent class.
    */
    public CustomerEvent()
    {
        // The instance owns this DateTime; setters copy values into it instead of replacing the
        // reference.
        dateTime = new DateTime();
    }

    // Properties
    /** 
     Gets an additional descriptive information about occasion.
    */
    public final EventCategory getCategory()
    {
        return category;
    }
    public final void setCategory(EventCategory value)
    {
        category = value;
    }

    /** 
     Gets a date of the occasion.
    */
    public final Date getDate()
    {
        return DateTime.toJava(getDateTime());
    }

    /**
     * Returns the owned instance itself, so changes made through it alter this event.
     */
    DateTime getDateTime()
    {
        return dateTime;
    }

    public final void setDate(Date value)
    {
        setDateTime(DateTime.fromJava(value));
    }

    void setDateTime(DateTime value)
    {
        // Copies the value's state into the owned field, so later changes to the argument do not
        // affect this event.
        value.CloneTo(dateTime);
    }

    public String toString()
    {

        // Fills the category and the display form of the date into a resource format pattern;
        // equals depends on this text.
        return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{getCategory(), TypeHelper.toDisplayString(getDateTime())});

    }

    public int hashCode()
    {
        // Hashes only the date, not the category.
        return (int)getDateTime().hashCode();
    }

    public final int hashCode(CustomerEvent instance)
    {
        if (instance == null)
        {
            // Unlike hashCode(), a null argument throws instead of returning a value.
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        return instance.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        else if (!TypeHelper.isInstance(obj, CustomerEvent.class))
        {
            return false;
        }
        else
        {
            // After the type check, delegates to the typed overload, which compares toString text.
            return this.equals((CustomerEvent)obj);
        }
    }

    public final boolean equals(CustomerEvent other)
    {
        if (other == null)
        {
            return false;
        }
        else
        {
            return StringHelper.areEqual(this.toString(), other.toString());
        }
    }

    public final boolean equals(CustomerEvent x, CustomerEvent y)
    {
        // Two nulls count as equal; a single null counts as unequal.
        if (x == null && y == null)
        {
            return true;
        }
        else if (x != null && y != null)
        {
            return x.equals(y);
        }
        else
        {
            return false;
        }
    }

    public static boolean op_Equality(CustomerEvent x, CustomerEvent y)
    {
        if (x == null && y == null)
        {
            return true;
        }
        else if (x != null && y != null)
        {
            return x.equals(y);
        }
        else
        {
            return false;
        }
    }

    public static boolean op_Inequality(CustomerEvent x, CustomerEvent y)
    {
        return !CustomerEvent.op_Equality(x, y);
    }

    @Override
    public int compareTo(CustomerEvent other)
    {
        if (other == null)
        {
            // Every event sorts after null.
            return 1;
        }
        // Clones are passed, so the owned DateTime instances are not handed to the comparison.
        return DateTime.compare(getDateTime().Clone(), other.getDateTime().Clone());
    }
}
