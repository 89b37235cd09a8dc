package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.c.a.i.t.collections.SortedDictionary;

/**
 * Represents the string dictionary.
 */
public class StringKeyedDictionary extends SortedDictionary
{
    /**
     * Initializes a new instance of the {@link StringKeyedDictionary} class.
     */
    public StringKeyedDictionary()
    {
        // Case-sensitive comparison is the default.
        this(true);
    }

    /**
     * Initializes a new instance of the {@link StringKeyedDictionary} class.
     *
     * @param caseSensitive If set to {@code true}, case sensitive.
     */
    public StringKeyedDictionary(boolean caseSensitive)
    {
        // The comparer fixes both key order and key equality. When case is ignored, "Key" and
        // "KEY" are one entry.
        super(caseSensitive
                ? InvariantStringComparer.INSTANCE
                : OrdinalIgnoreCaseComparer.INSTANCE);
    }
}
