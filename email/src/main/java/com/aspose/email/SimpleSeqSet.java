package com.aspose.email;

/**
 * A single item of an IMAP sequence set: a message number or UID (or "*" for the largest one in the mailbox).
 */
public class SimpleSeqSet extends SequenceSetBaseValue
{
    private final String value;

    SimpleSeqSet(String value)
    {
        this.value = value;
    }

    /**
     * The item from its text; null for null.
     */
    public static SimpleSeqSet to_SimpleSeqSet(String value)
    {
        return value == null ? null : new SimpleSeqSet(value);
    }

    /**
     * Gets the text of the item.
     */
    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return value == null ? "" : value;
    }
}
