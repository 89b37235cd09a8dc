/*
 * Narrows an int to a short by keeping its low 16 bits; for example, 65535 gives -1.
 */
package com.belvovio.parser.internal.imaging.engine.core.common.buffers;

public final class ShortConverter
{
    public static short toShort(final int value)
    {
        return (short)value;
    }
}
