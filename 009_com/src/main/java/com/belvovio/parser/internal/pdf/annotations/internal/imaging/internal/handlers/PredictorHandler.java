package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.codecs.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.internal.operands.PdfPredictorStream;

/**
 * The handler for the <see cref="PdfPredictorStream"/> data type.
 */
public class PredictorHandler extends ObjectCodec {
    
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
        PdfPredictorStream stream = new PdfPredictorStream(operands[0]);
        stream.setData(reader.readBytes(stream.getValue()));
        operands[0] = stream;

        return true;
    }
}
