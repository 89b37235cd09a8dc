package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.RawByteCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.ColorTableCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.arrays.ArrayCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfHeaderStream;

/**
 * The handler for the {@see PdfHeaderStream} data type.
 */
public class HeaderHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified data reader into the specified operand stack.
     * 
     * @param operands The operand stack.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return true if an object is read; otherwise, false.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfHeaderStream stream = new PdfHeaderStream(operands[0]);
        stream.setFirst(reader.readInt());
        stream.setFlags(reader.readInt());
        stream.setType(reader.readInt());
        stream.setCount(reader.readInt());
        stream.setArray(ArrayCodec.readArray(stream.getCount(), reader));
        int count = 1;
        if ((stream.getFlags() & 4) != 4)
        {
            count = stream.getCount();
        }

        stream.setData(RawByteCodec.read(count, reader));
        if (stream.getType() == 1)
        {
            stream.setColorTable(ColorTableCodec.readColorTable(reader));
        }
        operands[0] = stream;
        return true;
    }
    
    /**
     * Writes an object to the specified data writer.
     * 
     * @param object  The object to be written.
     * @param writer  The data writer.
     * @param context The context for encoding object.
     */
    @Override
    public void writeObject(Operand object, DataWriter writer, EncodeContext context) {
        PdfHeaderStream stream = ImageHelper.cast(object, PdfHeaderStream.class);
        writer.writeInt(stream.getFirst());
        writer.writeInt(stream.getFlags());
        writer.writeInt(stream.getType());
        writer.writeInt(stream.getCount());
        ArrayCodec.writeArray(stream.getArray(), writer);
        RawByteCodec.write(stream.getData(), writer);
        if (stream.getType() == 1)
        {
            ColorTableCodec.writeColorTable(stream.getColorTable(), writer);
        }
    }
}
