package com.aspose.email.internal.ae;

/**
 * One capture group of a {@link PatternMatch}: whether it took part in the match, and its text.
 */
public class PatternGroup
{
    private final String value;
    private final int index;

    PatternGroup(String value, int index)
    {
        this.value = value;
        this.index = index;
    }

    /**
     * False when the group took no part in the match (its value is then the empty string).
     */
    public boolean isSuccess()
    {
        return value != null;
    }

    public String getValue()
    {
        return value == null ? "" : value;
    }

    /**
     * Where the group starts in the input; -1 when it took no part.
     */
    public int getIndex()
    {
        return index;
    }

    public String toString()
    {
        return getValue();
    }
}
