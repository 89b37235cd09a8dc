package com.aspose.email;

import com.aspose.email.system.Comparison;

/**
 * Orders message infos by sequence number for ImapPagedListMessagesCommand, whose send uses it to
 * arrange a loaded page; the owner's ascending flag, read on every comparison, sets the direction.
 */
class MessageInfoSequenceComparison extends Comparison
{
    final ImapPagedListMessagesCommand owner;

    MessageInfoSequenceComparison(ImapPagedListMessagesCommand owner)
    {
        this.owner = owner;
    }

    public int compareSequence(ImapMessageInfo x, ImapMessageInfo y)
    {
        // Equal numbers give 0; otherwise 7 against 2 gives +1 when ascending and -1 when
        // descending.
        if (x.getSequenceNumber() == y.getSequenceNumber())
        {
            return 0;
        }
        else if (owner.ascending)
        {
            return x.getSequenceNumber() > y.getSequenceNumber() ? +1 : -1;
        }
        else
        {
            return x.getSequenceNumber() < y.getSequenceNumber() ? +1 : -1;
        }
    }

    @Override
    public int invoke(Object x, Object y)
    {
        return compareSequence((ImapMessageInfo) x, (ImapMessageInfo) y);
    }
}
