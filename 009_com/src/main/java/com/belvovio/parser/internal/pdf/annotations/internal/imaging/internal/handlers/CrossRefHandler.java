package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.RawByteCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.PackedByteCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfCrossRefStream;

/**
 * Provides methods for loading <see cref="PdfCrossRefStream"/> data type objects from the stream.
 */
public class CrossRefHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified data reader into the specified operand stack.
     * 
     * @param operands The stack to write into.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return true if an object is read; otherwise, false.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfCrossRefStream stream = new PdfCrossRefStream(operands[0]);
        stream.setFirst(reader.readShort());
        int sourceSize = reader.readInt();
        stream.setLength(reader.readInt());
        int destinationSize = reader.readInt();

        if (stream.isPacked())
        {
            stream.setData(PackedByteCodec.read(sourceSize, destinationSize, reader));
        }
        else
        {
            stream.setData(RawByteCodec.read(sourceSize, destinationSize, reader));
        }

        operands[0] = stream;
        return true;
    }
    
    /**
     * Writes an object to the specified DataWriter.
     * 
     * @param object  The object to be written.
     * @param writer  The data writer.
     * @param context The context for encoding object.
     */
    @Override
    public void writeObject(Operand object, DataWriter writer, EncodeContext context) {
        PdfCrossRefStream stream = ImageHelper.cast(object, PdfCrossRefStream.class);
        writer.writeShort(stream.getFirst());
        writer.writeInt(0);
        writer.writeInt(stream.getLength());
        writer.writeInt(stream.getData().length);

        if (stream.isPacked())
        {
            PackedByteCodec.write(stream.getData(), 0, writer);
        }
        else
        {
            RawByteCodec.write(stream.getData(), writer);
        }
    }
}
