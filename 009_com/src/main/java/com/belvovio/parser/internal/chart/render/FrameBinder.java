/*
 * Moves a Size value to and from a BinaryStream; writing a null size writes nothing, so the reader
 * must know whether a value follows.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.dom.Size;

class FrameBinder
{
    public static void writeOptional(BinaryStream writer, Size size)
    {
        if (size == null)
            return;

        writer.writeValue(size.getValue());
    }

    public static void readInto(BinaryStream reader, Size size)
    {
        size.setValue(reader.readValue());
    }
}
