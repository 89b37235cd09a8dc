/*
 * Reads one unsigned 32-bit value into a value holder, either directly or under attribute 1; any
 * other attribute leaves the holder unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.ValueHolder;

public class UnsignedIntReader implements RecordHandler<ValueHolder<Long>>
{
    @Override
    public final void read(CcittReader reader, ValueHolder<Long> record)
    {
        // The mask keeps the result in 0..4294967295 even if the value read carries sign bits, so
        // -1 becomes 4294967295.
        record.setValue(reader.getReader().readUInt() & 0xFFFFFFFFL);
    }

    @Override
    public final void read(CcittReader reader, ValueHolder<Long> record, byte attr, int length)
    {
        if (attr == 1)
        {
            record.setValue(reader.getReader().readUInt() & 0xFFFFFFFFL);
        }
    }

    @Override
    public final void write(CcittReader writer, ValueHolder<Long> data, int length)
    {
    }
}
