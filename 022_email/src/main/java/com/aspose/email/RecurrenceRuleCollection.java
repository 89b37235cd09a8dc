package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.objectmodel.Collection;

/**  
 *  Collection of recurrence rules.
*/
public class RecurrenceRuleCollection extends Collection<RecurrenceRule>
{
    RecurrenceRuleCollection ()
    {
    }

    RecurrenceRuleCollection (RecurrenceRuleCollection collection)
    {
        for (RecurrenceRule i : collection)
        {
            get_Items().addItem(i);
        }
    }

    /**  
     *  Adds new rule to the collection.
     *  
     *  @return  New recurrence rule.
    */
    public final RecurrenceRule add()
    {
        RecurrenceRule rule = new RecurrenceRule();
        add(rule);
        return rule;
    }

    /**  
     *  Adds rule to collection.
     *  
     *  @param rule Recurrence rule.
     *  
     *  @return  index of the new rule in the collection.
    */
    public final int add(RecurrenceRule rule)
    {
        get_Items().addItem(rule);
        return get_Items().indexOfItem(rule);
    }

    public RecurrenceRule get (int index)
    {
        return get_Item(index);
    }

    public void set (int index, RecurrenceRule value)
    {
        set_Item(index, value);
    }

    /**  
     *  Indicates whether the current RecurrenceRuleCollection is equal to another RecurrenceRuleCollection.
     *  
     *  @param other RecurrenceRuleCollection to compare with this RecurrenceRuleCollection.
     *  
     *  @return  value that indicates whether the current instance is equal to other.
    */
    public boolean equals(RecurrenceRuleCollection other)
    {
        if (ObjectUtils.equals(null, other))
        {
            return false;
        }

        if (ObjectUtils.equals(this, other))
        {
            return true;
        }

        if (this.size() != other.size())
        {
            return false;
        }

        RecurrenceRuleCollection tempCollection = new RecurrenceRuleCollection(other);

        for (int i = 0; i < this.size(); i++)
        {
            boolean bFound = false;
            for (int j = 0; j < tempCollection.size(); j++)
            {
                if (get_Item(i).equals(tempCollection.get_Item(j)))
                {
                    bFound = true;
                    tempCollection.removeAt(j);
                    break;
                }
            }

            if (!bFound)
            {
                return false;
            }
        }

        return true;
    }

    /**  
     *  Indicates whether the current RecurrenceRuleCollection is equal to another object.
     *  
     *  @param obj object to compare with this RecurrenceRuleCollection.
     *  
     *  @return  value that indicates whether the current instance is equal to other.
    */
    @Override
    public boolean equals(Object obj )
    {
        if (ObjectUtils.equals(null, obj))
        {
            return false;
        }

        if (ObjectUtils.equals(this, obj))
        {
            return true;
        }

        if (ObjectUtils.getType(obj) != TypeCaster.getType(RecurrenceRuleCollection.class))
        {
            return false;
        }

        return equals((RecurrenceRuleCollection) obj);
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
