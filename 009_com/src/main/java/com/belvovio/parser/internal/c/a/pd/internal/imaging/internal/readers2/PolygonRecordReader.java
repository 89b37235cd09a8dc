/*
 * Fills a polygon record from one of two attributes and, on write, stamps it with the drawing's
 * current canvas, brush and layer before passing it to the writer. Attribute 1 carries a 16-bit
 * count, a name of that many two-byte units and that many points. Attribute 2 carries only a name,
 * sized by a 32-bit count. The plain read rejects the record, so only the attributed read can fill
 * it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3.Drawing;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathPoint;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Polygon;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

public class PolygonRecordReader implements RecordHandler<Polygon>
{
    @Override
    public final void read(CcittReader reader, Polygon record)
    {
        throw new UnsupportedFormatException();
    }

    /// <summary>
    /// Reads next polygon's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Polygon that receives the values.</param>
    /// <param name="attr">1 for the name with points, 2 for the name only; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Polygon record, byte attr, int length)
    {
        DataReader dreader = reader.getReader();
        Encodings encodings = Encodings.getInstance();

        if (attr == 1)
        {
            // The mask keeps the count in 0..65535, and one count sizes both the name and the
            // points: a count of 3 means 6 name bytes followed by 3 points of two floats each.
            int count = dreader.readUShort() & 0xFFFF;
            byte[] bytes = dreader.readBytes(count * 2);

            // decode name
            String name = encodings.decode(bytes);
            record.setName(name);

            // The array goes to the record before the loop fills it, so the record holds the same
            // array that the loop fills in place.
            PathPoint[] points = new PathPoint[count];
            record.setPoints(points);

            for (int i = 0; i < count; i++)
            {
                float x = dreader.readFloat();
                float y = dreader.readFloat();
                points[i] = new PathPoint(x, y);
            }
        }
        else if (attr == 2)
        {
            // count*2 must fit in an int: 1073741823 gives 2147483646 bytes, but 1073741824 would
            // wrap to a negative length, so any count above the cap is rejected.
            long count = dreader.readUInt() & 0xFFFFFFFFL;
            if (count > Integer.MAX_VALUE / 2)
            {
                throw new UnsupportedFormatException();
            }
            byte[] bytes = dreader.readBytes((int)count * 2);

            // decode name
            String name = encodings.decode(bytes);
            record.setName(name);
        }
    }


    @Override
    public final void write(CcittReader writer, Polygon data, int length)
    {
        // Canvas, fill brush and active layer come from the shared drawing, where the color,
        // brush-reference and layer handlers' write methods store them, so their latest values
        // apply to this polygon.
        Drawing drawing = writer.getDrawing();

        data.setCanvas(drawing.getCanvas());
        data.setStroke(drawing.getFillBrush().getBrush());
        data.setLayer(drawing.getActiveLayer().toRecord());

        writer.getWriter().write(data);
    }
}
