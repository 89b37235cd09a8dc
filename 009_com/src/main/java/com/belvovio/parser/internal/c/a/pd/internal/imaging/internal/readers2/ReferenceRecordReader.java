package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.BaseDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3.Brush;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

/// <summary>
/// Reader for brush as reference
/// </summary>
public class ReferenceRecordReader extends BaseDecoder implements RecordHandler<Brush>
{
    /**
     * Brushes are only read through attributes, so a plain read always throws.
     */
    @Override
    public final void read(CcittReader reader, Brush record)
    {
        throw new UnsupportedFormatException();
    }

    /// <summary>
    /// Reads next brush's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Brush that receives the values.</param>
    /// <param name="attr">1 for the header, 2 for the inner brush; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Brush record, byte attr, int length)
    {
        // Attr 1 skips the brush header and attr 2 reads the inner brush. Other values are
        // ignored.
        if (attr == 1)
        {
            // skip header of brush
            skipHeader(reader);
        }
        else if (attr == 2)
        {
            // set inner brush
            record.setBrush(reader.getReader().readBrush());
        }
    }


    /**
     * Nothing goes to the stream. The brush becomes the drawing's fill brush, and
     * PolygonRecordReader.write uses its inner brush as the stroke.
     */
    @Override
    public final void write(CcittReader writer, Brush data, int length)
    {
        // brush record writes by brush property
        writer.getDrawing().setFillBrush(data);
    }
}
