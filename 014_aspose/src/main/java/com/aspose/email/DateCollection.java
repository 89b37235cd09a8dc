/*
 * Collection of DateTime values offered to callers as java.util.Date. It converts at every public
 * accessor and clones DateTime values on the way in, so stored items are not shared. Equality
 * ignores order and compares the two collections as multisets, and hashCode is constant to stay
 * consistent with that.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

/** 
 Represents a collection of java.util.Date objects.
*/
public class DateCollection extends Collection<DateTime>
{
    // Constructors
    DateCollection()
    {

    }

    /**
     * Lets the copy constructor treat a null source as an empty one.
     */
    private DateCollection nonNull(DateCollection collection)
    {
        return collection == null ? new DateCollection() : collection;
    }

    DateCollection(DateCollection collection)
    {
        for (DateTime date : nonNull(collection))
        {
            // Each item is cloned so the new collection does not share DateTime instances with the
            // source.
            this.get_Items().addItem(date.Clone());
        }
    }

    DateTime getDateTime(int index)
    {
        return (DateTime)super.get_Item(index);
    }

    void setDateTime(int index, DateTime value)
    {
        super.set_Item(index, value.Clone());
    }

    public Date getItem(int index)
    {
        return DateTime.toJava(getDateTime(index));
    }

    public void setItem(int index, Date value)
    {
        setDateTime(index, DateTime.fromJava(value));
    }

    public void add_Item(Date value)
    {
        addItem(DateTime.fromJava(value));
    }

    public void addRange(Iterable c)
    {
        for (Object obj : c)
        {
            // Date items are converted; any other item is cast to DateTime and cloned, so other
            // element types throw ClassCastException.
            if (obj instanceof Date)
            {
                this.get_Items().addItem(DateTime.fromJava((Date)obj));
            }
            else
            {
                this.get_Items().addItem(((DateTime)obj).Clone());
            }
        }
    }

    public void sort()
    {
        // Sorts in place through an IList adapter over the stored items.
        ArrayList.adapter(getIList()).sort();
    }

    public boolean equals(DateCollection other)
    {
        if (ArrayComparer.referenceEquals(null, other))
        {
            return false;
        }

        if (ArrayComparer.referenceEquals(this, other))
        {
            return true;
        }

        if (this.size() != other.size())
        {
            return false;
        }

        // Works on a copy so that matched items can be removed without touching other.
        DateCollection otherClone = new DateCollection(other);

        for (int i = 0; i < this.size(); i++)
        {
            boolean found = false;
            for (int t = 0; t < otherClone.size(); t++)
            {
                // Each match is removed, so duplicates must occur the same number of times on both
                // sides: [d1, d1, d2] against [d1, d2, d2] fails when the second d1 finds no
                // match.
                if (this.get_Item(i).equals(otherClone.get_Item(t).Clone()))
                {
                    found = true;
                    otherClone.removeAt(t);
                    break;
                }
            }

            if (found == false)
            {
                return false;
            }
        }

        return true;
    }

    public boolean equals(Object obj)
    {
        if (ArrayComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (ArrayComparer.referenceEquals(this, obj))
        {
            return true;
        }

        // Requires the exact runtime class, so subclass instances never compare equal.
        if (ArrayComparer.typeOf(obj) != TypeHelper.classOf(DateCollection.class))
        {
            return false;
        }

        return this.equals((DateCollection)obj);
    }

    @Override
    public int hashCode()
    {
        // Equal collections may hold their items in any order, so a constant hash keeps the hash
        // contract without depending on order.
        return 0;
    }
}
