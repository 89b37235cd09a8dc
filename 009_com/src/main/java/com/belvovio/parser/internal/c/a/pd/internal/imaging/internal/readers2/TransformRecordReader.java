package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.BaseDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Transform;

public class TransformRecordReader extends BaseDecoder implements RecordHandler<Transform>
{
    /**
     * Reads the header and then the matrix, the same sequence as attr 1 followed by attr 2.
     */
    @Override
    public final void read(CcittReader reader, Transform record)
    {
        CcittReader Ireader = reader;

        // skip header
        skipHeader(Ireader);

        // read transform
        readTransform(Ireader, record);
    }

    /// <summary>
    /// Reads next transform's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Transform that receives the values.</param>
    /// <param name="attr">1 for the header, 2 for the transform matrix; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Transform record, byte attr, int length)
    {
        CcittReader Ireader = reader;

        // Other attrs consume no bytes.
        if (attr == 1)
        {
            // skip header
            skipHeader(Ireader);
        }
        else if (attr == 2)
        {
            // read transform
            readTransform(Ireader, record);
        }
    }


    @Override
    public final void write(CcittReader reader, Transform data, int length)
    {
        reader.getWriter().write(data);
    }

    /**
     * Reads six values in fixed stream order: M11, M12, M21, M22, Dx, Dy. Reordering these calls
     * or swapping a reader method shifts every following field.
     */
    private static void readTransform(CcittReader reader, Transform transform)
    {
        DataReader dreader = reader.getReader();
        transform.setM11(dreader.readFloat());
        transform.setM12(dreader.readFloat());
        transform.setM21(dreader.readFloat());
        transform.setM22(dreader.readFloat());
        transform.setDx(dreader.readFloat());
        transform.setDy(dreader.readFloat());
    }
}
