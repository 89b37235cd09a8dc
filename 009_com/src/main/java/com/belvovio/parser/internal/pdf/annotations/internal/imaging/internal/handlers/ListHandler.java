package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.AxisBlockCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.PackedRectangleCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfListObject;

/**
 * The handler for the {@see PdfListObject} data type.
 */
public class ListHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified {@see DataReader} into the specified operand stack.
     * 
     * @param operands The stack to write into.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return true if an object is read; otherwise, false.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfListObject list = new PdfListObject(operands[0]);

        if (list.isBlocked())
        {
            list.setRectangle(PackedRectangleCodec.readRectangle(reader));
        }
        else
        {
            list.setRectangle(AxisBlockCodec.readRectangle(reader));
        }

        operands[0] = list;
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
        PdfListObject list = ImageHelper.cast(object, PdfListObject.class);

        if (list.isBlocked())
        {
            PackedRectangleCodec.writeRectangle(list.getRectangle(), writer);
        }
        else
        {
            AxisBlockCodec.writeRectangle(list.getRectangle(), writer);
        }
    }
}
