package com.aspose.email.internal.xml;

/**
 * A table of names that the XML readers share: each name is kept once, so that equal names come back
 * as the same String instance and can be compared by reference.
 */
public abstract class NameTable
{
    /**
     * Adds the name where it is not in the table yet.
     *
     * @return the instance kept in the table for this name.
     */
    public abstract String intern(String str);

    /**
     * Adds the name made of {@code length} chars from {@code start} where it is not in the table yet.
     *
     * @return the instance kept in the table for this name.
     */
    public abstract String internChars(char[] chars, int start, int length);

    /**
     * @return the instance kept in the table for this name, or null where the table does not hold it.
     */
    public abstract String lookup(String str);
}
