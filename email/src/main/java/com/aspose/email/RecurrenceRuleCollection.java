package com.aspose.email;

import com.aspose.email.internal.common.TagHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.objectmodel.Collection;

public class RecurrenceRuleCollection extends Collection<RecurrenceRule>
{
    /**
     * A shallow copy: it holds the same RecurrenceRule instances as col.
     */
    RecurrenceRuleCollection(RecurrenceRuleCollection col)
    {
        for (RecurrenceRule rule : col)
        {
            get_Items().addItem(rule);
        }
    }

    RecurrenceRuleCollection()
    {
    }

    /**
            <p>Creates new <see cref="RecurrenceRule"/> item in the collection.</p>
     * <returns><see cref="RecurrenceRule"/>. New RecurrenceRule item.</returns>
    */
    public RecurrenceRule add()
    {
        RecurrenceRule rrule = new RecurrenceRule();
        add(rrule);
        return rrule;
    }

    /**
            <p>Adds <see cref="RecurrenceRule"/> item to the collection.</p>
     * @param recurrenceRule <see cref="RecurrenceRule"/>. RecurrenceRule instance to add.
     * @return Index of the added item in the collection.
     * @see RecurrenceRule
    */
    public int add(RecurrenceRule recurrenceRule)
    {
        get_Items().addItem(recurrenceRule);
        // The index is looked up after adding. A rule already in the collection reports the index
        // of its earlier entry, not the new last position.
        return get_Items().indexOfItem(recurrenceRule);
    }

    /**
    Gets <see cref="RecurrenceRule"/> item from the collection at the specified index.

     * @param index <see cref="Integer"/>. Index of item to get (zero based).
     * @return <see cref="RecurrenceRule"/>. The item type.
    */
    public RecurrenceRule get(int index)
    {
        return get_Item(index);
    }

    public void set(int index, RecurrenceRule value)
    {
        set_Item(index, value);
    }

    /**
    Indicates whether the current <see cref="RecurrenceRuleCollection"/> is equal to another <see cref="RecurrenceRuleCollection"/> object.

     * @param other A <see cref="RecurrenceRuleCollection"/> to compare with this <see cref="RecurrenceRuleCollection"/>.
     * @return True if the current <see cref="RecurrenceRuleCollection"/> is equal to the other parameter; otherwise, false.
    */
    public boolean equals(RecurrenceRuleCollection other)
    {
        // Order-insensitive comparison. Each matched rule is removed from a working copy, so
        // duplicates must occur the same number of times on both sides. Example: [A, A, B] versus
        // [A, B, B] gives false.
        if (TagHelper.referenceEquals(null, other)) return false;
        if (TagHelper.referenceEquals(this, other)) return true;
        if (size() != other.size()) return false;

        boolean elementFound = false;
        RecurrenceRuleCollection list = new RecurrenceRuleCollection(other);
        for (int i = 0; i < size(); i++)
        {
            elementFound = false;
            for (int j = 0; j < list.size(); j++)
            {
                if (get_Item(i).equals(list.get_Item(j)))
                {
                    elementFound = true;
                    list.removeAt(j);
                    break;
                }
            }
            if (elementFound == false) return false;
        }

        return true;
    }

    /**
    Indicates whether this instance and a specified object are equal.

     * @param obj Another object to compare to.
     * @return True if obj and this instance are the same type and represent the same value; otherwise, false.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (TagHelper.referenceEquals(null, obj)) return false;
        if (TagHelper.referenceEquals(this, obj)) return true;
        if (TypeConverter.getType(obj) != TypeConverter.toType(RecurrenceRuleCollection.class)) return false;
        return equals((RecurrenceRuleCollection) obj);
    }

    @Override
    public int hashCode()
    {
        // A constant value keeps hashCode consistent with the order-insensitive equals.
        return 0;
    }
}
