/*
 * Template for tagged records. readFrom consumes a 16-bit tag and rejects it with
 * BinaryFormatException unless it equals getTag(). Only then does readBody read the rest, starting
 * just past the tag.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public abstract class AbstractRecord extends AbstractNode
{
    @Override
    void readFrom(BinaryRecordReader reader)
    {
        if ((reader.readUInt16() & 0xFF_FF) != (getTag() & 0xFF_FF))
        {
            throw new BinaryFormatException();
        }
        readBody(reader);
    }

    public abstract int getTag();

    protected abstract void readBody(BinaryRecordReader reader);
}
