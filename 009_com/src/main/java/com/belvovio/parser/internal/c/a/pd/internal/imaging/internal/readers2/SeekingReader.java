/*
 * Reads a rectangle into a value holder and then skips the 10 bytes after it, moving relative to
 * the current stream position. The plain read and attribute 1 do the same, and any other attribute
 * reads nothing. Unlike the offset reader, which skips before the rectangle, this one skips after
 * it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;

public class SeekingReader implements RecordHandler<ValueHolder<RectangleF>>
{

    @Override
    public final void read(CcittReader reader, ValueHolder<RectangleF> record)
    {
        // read the rectangle, then skip 10 bytes from the current position
        record.setValue(reader.getReader().readRectangle());
        // Without this skip the next record would start inside the 10 trailing bytes.
        reader.getStream().seek(10L, 1);
    }


    @Override
    public final void read(CcittReader reader, ValueHolder<RectangleF> record, byte attr, int length)
    {
        if (attr == 1)
        {
            record.setValue(reader.getReader().readRectangle());
            reader.getStream().seek(10L, 1);
        }
    }


    @Override
    public final void write(CcittReader writer, ValueHolder<RectangleF> data, int length)
    {
        // write rect value
        writer.getWriter().writeRectangleValue(ValueHolder.<RectangleF>extract(data));
    }
}
