package com.aspose.email;

/**
 * One item of an IMAP sequence set (a message number or UID, or a range of them) as a query field holds it;
 * its text is what the search command names.
 */
public abstract class SequenceSetBaseValue
{
    /**
     * The text of the item as the sequence set names it (null for none).
     */
    public static String to_String(SequenceSetBaseValue value)
    {
        return value == null ? null : value.toString();
    }

    /**
     * The text of the item as the sequence set names it; empty when it names nothing.
     */
    @Override
    public abstract String toString();
}
