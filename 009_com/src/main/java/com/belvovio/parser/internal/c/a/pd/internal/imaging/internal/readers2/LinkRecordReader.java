package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.readers2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.reading.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3.Layer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

/**
 * Resolves a layer by index into the drawing's layer list rather than reading all its fields from
 * the stream.
 */
public class LinkRecordReader implements RecordHandler<Layer>
{
    @Override
    public final void read(CcittReader reader, Layer record)
    {
        throw new UnsupportedFormatException();
    }

    /// <summary>
    /// Reads next layer's record from stream determined by <paramref name="attr"/> byte.
    /// </summary>
    /// <param name="reader">Source of the record data.</param>
    /// <param name="record">Layer that receives the values.</param>
    /// <param name="attr">2 for a reference to a known layer; others are ignored.</param>
    /// <param name="length">Length of the attribute in the stream; not used here.</param>
    @Override
    public final void read(CcittReader reader, Layer record, byte attr, int length)
    {
        if (attr == 2)
        {
            // The index is an unsigned 16-bit value from 0 to 65535. The layer it names must
            // already be in the drawing's layer list.
            int layer = reader.getReader().readUShort();
            Layer back = (Layer) reader.getDrawing().getLayers().get(layer & 0xFFFF);

            // Name, visibility and height come from the referenced layer. Only the line width that
            // follows the index is read from this record.
            record.setName(back.getName());
            record.setVisible(back.isVisible());
            record.setHeight(back.getHeight());

            record.setLineWidth(reader.getReader().readFloat());
        }
    }

    /**
     * Nothing goes to the stream. The layer becomes the active layer that
     * PolygonRecordReader.write attaches to each polygon.
     */
    @Override
    public final void write(CcittReader reader, Layer data, int length)
    {
        // layer record writes by active layer property
        reader.getDrawing().setActiveLayer(data);
    }
}
