package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 Represents date collection.
 */
public class DateCollection extends ArrayList<DateTime>
{
    DateCollection()
    {
    }

    /**
     Initializes a new instance of the DateCollection class with specified Date collection.
     
     @param collection DateCollection object
     */
    DateCollection(DateCollection collection)
    {
        // Elements go in through copy(), as in setRaw and addRange.
        for(DateTime dt : collection )
            add(dt.copy());
    }

    /**
     * Returns the stored element itself, without copy().
     */
    DateTime getRaw(int index)
    {
        return super.get(index);
    }

    void setRaw(int index, DateTime value)
    {
        super.set(index, value.copy());
    }

    /**
     * Adds a copy of the value, as setRaw and addRange store them.
     */
    void addItem(DateTime value)
    {
        add(value.copy());
    }

    boolean containsItem(DateTime value)
    {
        return contains(value);
    }

    /**
     * A copy of the element at the index.
     */
    DateTime getDateTimeAt(int index)
    {
        return super.get(index).copy();
    }

    /**
     Gets/sets a specific element at given index.

     @param index Sequential index of the DateTime element to access. 
     @return returns Date object.
     */	     
     public Date getItem(int index)
     {
         return getRaw(index).toDate();
     }
     public void setItem(int index, Date value)
     {
         setRaw(index, DateTime.fromDate(value));
     }

     /**
      Appends specified DateTime collection.

      @param c Collection of DateTime objects.
      */
     public void addRange(Collection c)
     {
         // The unchecked cast means a non-DateTime element throws ClassCastException.
         for(DateTime pt : (Collection<DateTime>)c )
           add(pt.copy());
     }

     /**
     Sorts collection.
     */
     public void sort()
     {
         // Uses the natural ordering of DateTime.
         Collections.sort(this);
     }

     public boolean equals(DateCollection other)
     {
         if (ObjectUtil.referenceEquals(null, other))
         {
             return false;
         }
         if (ObjectUtil.referenceEquals(this, other))
         {
             return true;
         }
         if (size() != other.size())
         {
             return false;
         }

         // Order-insensitive comparison. Each element must match a distinct element of the clone,
         // and removing the match handles duplicates: [a,a,b] against [a,b,b] fails on the second
         // a.
         DateCollection clonedCollection = new DateCollection(other);

         for (int i = 0; i < size(); i++)
         {
             boolean found = false;

             // now we have to iterate through each of other collection
             for (int pOtherIndex = 0; pOtherIndex < clonedCollection.size(); pOtherIndex++)
             {
                 if (getRaw(i).equals( clonedCollection.getRaw(pOtherIndex).copy() ) )
                 {
                     // found this element in list so no need to iterate further
                     found = true;
                     clonedCollection.remove(pOtherIndex);
                     break;
                 }
             }

             // we did not find such element in other collection so we can say no need to proceed further
             if (!found)
             {
                 return false;
             }
         }
         return true;
     }
     @Override
     public boolean equals( Object obj )
     {
         if (ObjectUtil.referenceEquals(null, obj))
         {
             return false;
         }
         if (ObjectUtil.referenceEquals(this, obj))
         {
             return true;
         }
         // Exact class match, so instances of subclasses are never equal.
         if (ObjectUtil.getType(obj) != DateCollection.class)
         {
             return false;
         }
         return equals((DateCollection)obj);
     }
     @Override
     public int hashCode()
     {
         // A constant hash stays consistent with the order-insensitive equals, at the cost of
         // every instance sharing one bucket.
         return 0;
     }
}
