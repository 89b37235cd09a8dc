package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;

/// <summary>
/// Attributed record reader for records with rectangle attribute
/// </summary>
public class OffsetReader implements RecordHandler<ValueHolder<RectangleF>>
{
    /**
     * The layout is 4 skipped bytes and then a rectangle. SeekingReader expects the opposite
     * order.
     */
    @Override
    public final void read(CcittReader reader, ValueHolder<RectangleF> record)
    {
        // skip 4 bytes from the current position, then read the rectangle
        reader.getStream().seek(4L, 1);
        record.setValue(reader.getReader().readRectangle());
    }


    @Override
    public final void read(CcittReader reader, ValueHolder<RectangleF> record, byte attr, int length)
    {
        // Other attrs leave the stream position unchanged.
        if (attr == 1)
        {
            // skip 4 bytes from the current position
            reader.getStream().seek(4L, 1);

            // read rectangle value
            record.setValue(reader.getReader().readRectangle());
        }
    }

    @Override
    public final void write(CcittReader writer, ValueHolder<RectangleF> data, int length)
    {
        writer.getWriter().writeRectangle(data.getValue());
    }
}
