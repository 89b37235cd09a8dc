package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.RawByteCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.BlockByteCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.serialization.PackedByteCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfByteStream;

/**
 * The handler for the <see cref="PdfByteStream"/> data type.
 */
public class ByteStringHandler extends ObjectCodec {
    
    /**
     * Reads an object data from the specified <see cref="DataReader"/> into the specified operand stack.
     * 
     * @param operands The operand stack.
     * @param reader   The data reader.
     * @param context  The context for decoding object.
     * @return <value>true</value> if an object is read; otherwise, <value>false</value>.
     */
    @Override
    public boolean readObject(Operand[] operands, DataReader reader, DecodeContext context) {
        PdfByteStream stream = new PdfByteStream(operands[0]);
        int sourceSize = reader.readInt();

        if (stream.isBlocked())
        {
            stream.setData(BlockByteCodec.read(sourceSize, reader));
        }
        else if (stream.isPacked())
        {
            stream.setData(PackedByteCodec.read(sourceSize, reader));
        }
        else
        {
            stream.setData(RawByteCodec.read(sourceSize, reader));
        }

        operands[0] = stream;
        return true;
    }
    
    /**
     * Writes an object to the specified <see cref="DataWriter"/>.
     * 
     * @param object  The object to be written.
     * @param writer  The data writer.
     * @param context The context for encoding object.
     */
    @Override
    public void writeObject(Operand object, DataWriter writer, EncodeContext context) {
        PdfByteStream stream = ImageHelper.cast(object, PdfByteStream.class);
        writer.writeInt(stream.getData().length);

        if (stream.isBlocked())
        {
            BlockByteCodec.write(stream.getData(), writer);
        }
        else if (stream.isPacked())
        {
            PackedByteCodec.write(stream.getData(), writer);
        }
        else
        {
            RawByteCodec.write(stream.getData(), writer);
        }
    }
}
