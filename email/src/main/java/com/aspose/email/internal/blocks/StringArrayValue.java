/*
 * Wraps a string array as a value type; CloneTo and Clone hand the same array to the copy without
 * copying its items, so a change to an item shows in both.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.system.ValueType;

/** A list of strings held as a value type. */
public final class StringArrayValue extends ValueType<StringArrayValue>
{
    private String[] value;

    public StringArrayValue(String[] value)
    {
        this.value = value;
    }

    public String[] getValue()
    {
        return value;
    }

    @Override
    public void CloneTo(StringArrayValue target)
    {
        target.value = value;
    }

    @Override
    public StringArrayValue Clone()
    {
        return new StringArrayValue(value);
    }
}
