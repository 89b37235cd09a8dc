/*
 * Reads and writes a size as two int values, width first and then height.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class SizeIo
{
    public static Size2 readSize(BinaryReader reader)
    {
        // Java evaluates arguments left to right, so the first value read becomes the first
        // constructor argument, matching writeSize's width-then-height order.
        return new Size2(reader.readInt32(), reader.readInt32());
    }

    public static void writeSize(BinaryWriter writer, Size2 value)
    {
        writer.writeInt32(value.getWidth());
        writer.writeInt32(value.getHeight());
    }
}
