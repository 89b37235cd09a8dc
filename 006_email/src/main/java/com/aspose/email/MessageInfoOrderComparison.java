/*
 * Orders message infos by sequence number for an ImapListMessagesCommand, reading the owner's
 * ascending flag on each comparison so the sort direction follows that flag.
 */
package com.aspose.email;

import com.aspose.email.system.Comparison;

class MessageInfoOrderComparison extends Comparison
{
    final ImapListMessagesCommand owner;

    MessageInfoOrderComparison(ImapListMessagesCommand owner)
    {
        this.owner = owner;
    }

    public int compareSequenceNumbers(ImapMessageInfo x, ImapMessageInfo y)
    {
        // Equal numbers give 0; otherwise 3 against 5 gives -1 when ascending and +1 when
        // descending.
        if (x.getSequenceNumber() == y.getSequenceNumber())
            return 0;
        else if (owner.ascending)
            return x.getSequenceNumber() > y.getSequenceNumber() ? +1 : -1;
        else
            return x.getSequenceNumber() < y.getSequenceNumber() ? +1 : -1;
    }

    @Override
    public int invoke(Object x, Object y)
    {
        return compareSequenceNumbers((ImapMessageInfo) x, (ImapMessageInfo) y);
    }
}
