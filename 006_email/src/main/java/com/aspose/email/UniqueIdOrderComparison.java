/*
 * Orders unique ids for an ImapListMessagesCommand in the direction given by the owner's ascending
 * flag.
 */
package com.aspose.email;

import com.aspose.email.system.Comparison;

class UniqueIdOrderComparison extends Comparison
{
    final ImapListMessagesCommand owner;

    UniqueIdOrderComparison(ImapListMessagesCommand owner)
    {
        this.owner = owner;
    }

    /**
     * Outside the equality check, descending reverses the sign, so 8 before 3 gives -1.
     */
    public int compareValues(Long x, Long y)
    {
        if (x == y)
            return 0;
        else if (owner.ascending)
            return x > y ? +1 : -1;
        else
            return x < y ? +1 : -1;
    }

    @Override
    public int invoke(Object x, Object y)
    {
        return compareValues((Long) x, (Long) y);
    }
}
