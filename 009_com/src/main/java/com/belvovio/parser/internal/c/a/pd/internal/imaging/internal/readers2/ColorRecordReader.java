package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.colors.Color;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

/// <summary>
/// Color record reader
/// </summary>
public class ColorRecordReader implements RecordHandler<Color>
{
    /**
     * Only attributed reading is supported, so a plain read always throws
     * UnsupportedFormatException.
     */
    @Override
    public final void read(CcittReader reader, Color record)
    {
        throw new UnsupportedFormatException();
    }

    
    /// <summary>
    /// Reads next color's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Color that receives the values.</param>
    /// <param name="attr">4 for an indexed color, 5 for the four color components; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Color record, byte attr, int length)
    {
        DataReader dreader = reader.getReader();

        // Any attr other than 4 or 5 reads nothing from the stream.
        if (attr == 4)
        {
            int index = dreader.readByte() & 0xFF;
            record.setIndex(index);
        }
        else if (attr == 5)
        {
            // The components come in red, green, blue, alpha order, each as an unsigned 32-bit
            // value.
            long r = dreader.readUInt();
            long g = dreader.readUInt();
            long b = dreader.readUInt();
            long a = dreader.readUInt();

            // The mask keeps each value unsigned, and dividing by 10000 scales it. For example,
            // 10000 gives 1.0 and 2500 gives 0.25.
            record.setRed((float)(r & 0xFFFFFFFFL) / 10000f);
            record.setGreen((float)(g & 0xFFFFFFFFL) / 10000f);
            record.setBlue((float)(b & 0xFFFFFFFFL) / 10000f);
            record.setAlpha((float)(a & 0xFFFFFFFFL) / 10000f);
        }
    }

    /**
     * Nothing goes to the stream. The color becomes the drawing's canvas, which
     * PolygonRecordReader.write later copies into each polygon.
     */
    @Override
    public final void write(CcittReader writer, Color data, int length)
    {
        // color record writes by Canvas property
        writer.getDrawing().setCanvas(data);
    }
}
