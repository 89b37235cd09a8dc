package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.BaseDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Bounds;

public class BoundsRecordReader extends BaseDecoder implements RecordHandler<Bounds>
{
    /**
     * Reads the header and then the box, the same as attr 1 followed by attr 2.
     */
    @Override
    public final void read(CcittReader reader, Bounds record)
    {
        CcittReader Ireader = reader;

        // skip header
        skipHeader(Ireader);

        // read box
        readBox(Ireader, record);
    }


    /// <summary>
    /// Reads next bounds' record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Bounds that receive the values.</param>
    /// <param name="attr">1 for the header, 2 for the box values; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Bounds record, byte attr, int length)
    {
        CcittReader Ireader = reader;

        if (attr == 1)
        {
            // skip header
            skipHeader(Ireader);
        }
        else if (attr == 2)
        {
            // read box
            readBox(Ireader, record);
        }
    }


    @Override
    public final void write(CcittReader writer, Bounds data, int length)
    {
        writer.getWriter().write(data);
    }


    /**
     * All values are read before any setter runs, so a read that throws partway leaves the record
     * unchanged.
     */
    private static void readBox(CcittReader reader, Bounds record)
    {
        DataReader dreader = reader.getReader();

        // X, Y, Width, Height, Rotation, SkewX, SkewY, IsClipped
        float x = dreader.readFloat();
        float y = dreader.readFloat();
        float w = dreader.readFloat();
        float h = dreader.readFloat();

        // Rotation and the two skews use the fixed-point reader, while the four preceding values
        // use readFloat.
        float rotation = dreader.readFixed();
        float skewX = dreader.readFixed();
        float skewY = dreader.readFixed();

        // Any nonzero byte means clipped, for example 1 or 255.
        boolean isClipped = (dreader.readByte() & 0xFF) != 0;

        record.setX(x);
        record.setY(y);
        record.setWidth(w);
        record.setHeight(h);
        record.setRotation(rotation);
        record.setSkewX(skewX);
        record.setSkewY(skewY);
        record.setClipped(isClipped);
    }
}
