package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.BaseDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Path;

public class PathRecordReader extends BaseDecoder implements RecordHandler<Path>
{
    /**
     * Reads the header and the points in one pass, like attr 1 followed by attr 2, but passes a
     * different second argument to readSize.
     */
    @Override
    public final void read(CcittReader reader, Path record)
    {
        CcittReader writer = reader;

        // skip header
        skipHeader(writer);

        // read path points
        record.setPoints(readSize(writer, 5));
    }


    /// <summary>
    /// Reads next path's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Path that receives the values.</param>
    /// <param name="attr">1 for the header, 2 for the points; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Path record, byte attr, int length)
    {
        CcittReader writer = reader;

        // Attrs other than 1 and 2 leave both the stream and the record unchanged.
        if (attr == 1)
        {
            // skip header
            skipHeader(writer);
        }
        else if (attr == 2)
        {
            // read path points
            record.setPoints(readSize(writer, 9));
        }
    }

    /**
     * Serialization is left entirely to the writer.
     */
    @Override
    public final void write(CcittReader writer, Path record, int length)
    {
        writer.getWriter().write(record);
    }
}
