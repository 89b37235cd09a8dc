package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.decoding.BaseDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.data.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Extended;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.shapes.Group;

public class ExtendedRecordReader extends BaseDecoder implements RecordHandler<Extended>
{
    /**
     * Reads the header and then the children, as attr 1 followed by attr 2.
     */
    @Override
    public final void read(CcittReader reader, Extended record)
    {
        CcittReader Ireader = reader;

        // skip header
        skipHeader(Ireader);

        // read children
        readChildren(Ireader, record);
    }

    /// <summary>
    /// Reads next extended's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Record that receives the values.</param>
    /// <param name="attr">1 for the header, 2 for the children; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Extended record, byte attr, int length)
    {
        CcittReader Ireader = reader;

        if (attr == 1)
        {
            // skip header
            skipHeader(Ireader);
        }
        else if (attr == 2)
        {
            // read children
            readChildren(Ireader, record);
        }
    }

    @Override
    public final void write(CcittReader writer, Extended data, int length)
    {
        writer.getWriter().write(data);
    }


    /**
     * The stream order is bounds rectangle, clip rectangle, fill brush, level, and then the key of
     * the children list. Changing the order misreads every later value.
     */
    private static void readChildren(CcittReader reader, Extended record)
    {
        DataReader dreader = reader.getReader();

        // bounds, clip and fill brush
        RectangleF bounds = dreader.readRectangle();
        RectangleF clip = dreader.readRectangle();

        record.setBounds(bounds);
        record.setClip(clip);
        record.setFill(dreader.readBrush());

        // level and key of the children list
        int level = dreader.readUShort();
        // This value is a key into the drawing's connectors, not a count.
        int children = dreader.readUShort();

        record.setLevel(level);

        // The group list has to be registered under this key before this record is read.
        EntryList groups = (EntryList) reader.getDrawing().getConnectors().get(children);

        // If no list exists under the key, the children are left as they were, so an unknown key
        // is not an error.
        if (groups != null)
        {
            record.setChildren((Group[]) groups.toArray(new Group[0]));
        }
    }
}
