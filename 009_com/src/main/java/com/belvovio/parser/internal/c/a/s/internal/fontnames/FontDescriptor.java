/*
 * Abstract font entry that supplies a stream of its font bytes and reports whether it is
 * compatible.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.io.streams.BaseStream;

public abstract class FontDescriptor {
    public abstract BaseStream getFontSource();

    public abstract boolean isCompatible();
}
