/*
 * Abstract base for items that are ordered and compared by their sent date, which is read through
 * getProperty under ResolvedNode keys; equals and compareTo both route to compareByDate, so two
 * items are equal exactly when their sent dates compare equal.
 */
package com.aspose.email;

abstract class MessageItem extends PropertyId implements Comparable
{
    static final String NAME_PREFIX = StringDecoder.decodeString(new byte[]{});
    static final String NAME_SUFFIX = StringDecoder.decodeString(new byte[]{});

    public TimeFormatter getSentDate()
    {
        return (TimeFormatter)getProperty(ResolvedNode.SENT_DATE);
    }

    public BoundaryProperty getEntryId()
    {
        return (BoundaryProperty)getProperty(ResolvedNode.ENTRY_ID);
    }

    public IdentityProperty getFlags()
    {
        return (IdentityProperty)getProperty(ResolvedNode.FLAGS);
    }

    protected MessageItem(String name)
    {
        super(name);
    }

    protected MessageItem(String name, ComponentList items)
    {
        super(name, items);
    }

    /**
     * A null other item sorts before this one, so the result is 1.
     */
    public final int compareByDate(MessageItem other)
    {
        if (other == null)
        {
            return 1;
        }

        TimeFormatter thisDate = (TimeFormatter)getProperty(ResolvedNode.SENT_DATE);
        TimeFormatter otherDate = (TimeFormatter)other.getProperty(ResolvedNode.SENT_DATE);


        // Only this item's date is checked here: when it is missing the result is -1, whatever the
        // other item holds.
        if (thisDate == null)
        {
            return -1;
        }
        return thisDate.getValue().getDateTime().compareTo(otherDate.getValue().getDateTime().Clone());
    }

    @Override
    public boolean equals(Object obj)
    {
        MessageItem other = (MessageItem)com.aspose.email.internal.lang.TypeHelper.cast(obj, MessageItem.class);

        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(other, null))
        {
            return false;
        }


        return compareByDate(other) == 0;
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public int compareTo(Object that)
    {
        // Casts to MessageItem, so comparing against any other type throws ClassCastException.
        return compareByDate((MessageItem) that);
    }

}
