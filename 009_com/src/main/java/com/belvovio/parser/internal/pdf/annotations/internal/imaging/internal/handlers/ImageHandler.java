package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.AxisBlockCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.PackedRectangleCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfImageStream;

/**
 * The handler for the <see cref="PdfImageStream"/> data type.
 */
public class ImageHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified {@see DataReader} into the specified operand stack.
     * 
     * @param operands The operand stack.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return true if an object is read; otherwise, false.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfImageStream stream = new PdfImageStream(operands[0]);
        stream.setFirst(reader.readShort());
        stream.setSecond(reader.readShort());

        RectangleF boundry;
        if (stream.isPacked())
        {
            boundry = PackedRectangleCodec.readRectangle(reader);
        }
        else
        {
            boundry = AxisBlockCodec.readRectangle(reader);
        }
        stream.setRectangle(boundry);
        operands[0] = stream;
        return true;
    }
    
    /**
     * Writes an object to the specified {@see DataWriter}.
     * 
     * @param object  The object to be written.
     * @param writer  The data writer.
     * @param context The context for encoding object.
     */
    @Override
    public void writeObject(Operand object, DataWriter writer, EncodeContext context) {
        PdfImageStream stream = ImageHelper.cast(object, PdfImageStream.class);
        writer.writeShort(stream.getFirst());
        writer.writeShort(stream.getSecond());

        if (stream.isPacked())
        {
            PackedRectangleCodec.writeRectangle(stream.getRectangle(), writer);
        }
        else
        {
            AxisBlockCodec.writeRectangle(stream.getRectangle(), writer);
        }
    }
}
