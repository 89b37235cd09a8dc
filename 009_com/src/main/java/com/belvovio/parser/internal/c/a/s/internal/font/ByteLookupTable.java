package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.internal.types.TypeHelper;

/// <summary>
/// Represents byte to integer lookup table.
/// </summary>
public abstract class ByteLookupTable {
    protected int[] table = new int[256];

    public final int lookup(byte b) {
        return table[TypeHelper.castToInt32(b, 6)];
    }
}
