package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

/// <summary>
/// Represents collection of dates.
/// </summary>
public class DateCollection extends Collection<DateTime>
{
    DateCollection()
    {
    }
    
    private DateCollection nonNull(DateCollection obj)
    {
        return (obj == null) ? new DateCollection() : obj;
    }
    
    DateCollection(DateCollection coll)
    {
        for (DateTime item : nonNull(coll))
        {
            get_Items().addItem(item.Clone());
        }
    }
    
    DateTime getDateTime(int index)
    {
        return (DateTime)(super.get_Item(index));
    }
    
    void setDateTime(int index, DateTime value)
    {
        super.set_Item(index, value.Clone());
    }
    
    /** 
     Returns or sets element from collection at the specified index.
     */
    public Date getItem(int index)
    {
        return DateTime.toJava(getDateTime(index));
    }
    
    public void setItem(int index, Date value)
    {
        setDateTime(index, DateTime.fromJava(value));
    }
    
    /// <summary>
    /// Adds date value to the collection.
    /// </summary>
    /// <param name="value">The date value for adding.</param>
    public void add_Item(Date value)
    {
        addItem(DateTime.fromJava(value));
    }
    
    /** 
     Adds range of dates items to collection.
     
     @param c Collection of date items.
     */
    public void addRange(Iterable c)
    {
        for (Object item : c)
        {
            if (item instanceof Date)
                get_Items().addItem(DateTime.fromJava((Date)item));
            else
                get_Items().addItem(((DateTime)(item)).Clone());
        }
    }
    
    /** 
     Adds range of dates items to collection.
     
     @param c Collection of date items.
     */
    public void addRange(Collection c)
    {
        for (Object item : c)
        {
            if (item instanceof Date)
                get_Items().addItem(DateTime.fromJava((Date)item));
            else
                get_Items().addItem(((DateTime)(item)).Clone());
        }
    }
    
    /// <summary>
    /// Sort the dates collection in ascending order.
    /// </summary>
    public void sort()
    {
        ArrayList.adapter(getIList()).sort();
    }
    
    /// <summary>
    /// Checks if this instance is equal to the other date collection.
    /// </summary>
    /// <param name="other">Another date collection.</param>
    /// <returns>Returns true if this instance is equal to another one; otherwise false.</returns>
    public boolean equals(DateCollection other)
    {
        if (ObjectUtils.referenceEquals(null, other))
            return false;
        if (ObjectUtils.referenceEquals(this, other))
            return true;
        if (size() != other.size())
            return false;
        
        DateCollection langCopy = new DateCollection(other);
        
        for (int i = 0; i < size(); i++)
        {
            boolean equalFound = false;
            
            for (int i2 = 0; i2 < langCopy.size(); i2++)
            {
                if (get_Item(i).equals(langCopy.get_Item(i2).Clone()))
                {
                    equalFound = true;
                    langCopy.removeAt(i2);
                    break;
                }
            }
            
            if (!equalFound)
                return false;
        }
        
        return true;
    }
    
    /** 
     Checks if this instance is equal to the other date collection.
     
     @param obj Another date collection.
     @return Returns true if this instance is equal to another one; otherwise false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        if (ObjectUtils.getType(obj) != TypeCaster.typeOf(DateCollection.class))
            return false;
        
        return equals((DateCollection)obj);
    }
    
    /** 
     Returns the hash code for this instance.
     
     @return Returns the hash code for this instance.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
}
