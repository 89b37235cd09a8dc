package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtil;

import java.util.ArrayList;

public class ByDayCollection extends ArrayList
{

    ByDayCollection()
    {
    }
    
    ByDayCollection(ByDayCollection collection)
    {
    	for (Object o : collection)
    		super.add(o);        
    }
    
    /** Adds an object to the end of the ByDayCollection. */
    public boolean add(ByDay byDay)
    {
        return super.add(byDay);
    }

    /** Adds an object to the end of the ByDayCollection. */
    public boolean add(int dayOfWeek)
    {
        // Occurrence 0 means the entry matches every occurrence of that day.
        return super.add(new ByDay(0, dayOfWeek));
    }

    /** Adds an object to the end of the ByDayCollection. */
    public boolean add(int nthOccurrence, int dayOfWeek)
    {
        return super.add(new ByDay(nthOccurrence, dayOfWeek));
    }
    
    /** Gets an object by index from the collection. */
    @Override
    public ByDay get(int index)
    {
        return (ByDay)super.get(index);
    }

    /** Sets an object by index in the collection. */
    public void set(int index, ByDay value)
    {
        super.set(index, value);
    }

    /** Gets an object by index from the collection. */
    public ByDay get_Item(int index)
    {
        return get(index);
    }

    /** Sets an object by index in the collection. */
    public void set_Item(int index, ByDay value)
    {
        set(index, value);
    }
    
    /**
     * Matches when the day of week is equal and either the stored entry covers all occurrences or
     * both occurrence numbers normalize to the same value for weeksCount.
     */
    boolean containsDay(ByDay byDay, int weeksCount)
    {
        for (int i = 0; i < size(); i++)
        {
        	ByDay day = (ByDay)super.get(i);
            if (day.getDayOfWeek() == byDay.getDayOfWeek() 
            	&& (day.isAllOccurrences() || 
            	(RecurrenceUtils.normalize(day.getNthOccurrence(), weeksCount) == RecurrenceUtils.normalize(byDay.getNthOccurrence(), weeksCount))))
                return true;
        }

        return false;
    }

    /** Determines whether any element of a sequence exists in the current collection. */
    public boolean contains(int dayOfWeek)
    {
        // Compares the day of week only; occurrence numbers are ignored.
        for (int i = 0; i < size(); i++)
        {
            if (((ByDay)super.get(i)).getDayOfWeek() == dayOfWeek)
                return true;
        }

        return false;
    }

    /** Indicates whether the current object is equal to another object of the same type. */
    public boolean equals(ByDayCollection other)
    {
        if (ObjectUtil.referenceEquals(null, other))
            return false;
        if (ObjectUtil.referenceEquals(this, other))
            return true;
        // Compares the lists as multisets: order is ignored but counts matter. Each match is
        // removed from a copy so it cannot be used twice. For example, [A, A, B] does not equal
        // [A, B, B].
        if (size() != other.size())
            return false;

        ByDayCollection days = new ByDayCollection(other);
        for (int i = 0; i < size(); i++)
        {
            boolean found = false;

            for (int j = 0; j < days.size(); j++)
            {
                if (get(i).equals(days.get(j)))
                {
                    found = true;
                    days.remove(j);
                    break;
                }
            }

            if (!found)
                return false;
        }

        return true;
    }

    /** Determines whether the specified Object is equal to the current Object. */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (ObjectUtil.getType(obj) != ByDayCollection.class)
            return false;
        return equals((ByDayCollection)obj);
    }

    /** Serves as a hash function for a particular type. */
    @Override
    public int hashCode()
    {
        // A constant hash keeps equal collections in any order hashing alike, as the order-free
        // equals requires.
        return 0;
    }

}
