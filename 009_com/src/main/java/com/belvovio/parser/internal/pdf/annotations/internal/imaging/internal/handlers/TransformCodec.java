/*
 * Decodes and encodes a transform operand whose payload is a six-value matrix. read wraps the
 * generic operand in operandArr[0] into a TransformOperand, fills its matrix through
 * ColorTableCodec, and puts the typed operand back into the slot. write casts with
 * ImageHelper.cast and writes the matrix through the same codec, so the layout on both sides is
 * defined in one place.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.ColorTableCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.TransformOperand;

public class TransformCodec extends ObjectCodec {
    @Override
    public boolean read(Operand[] operandArr, DataReader dataReader, DecodeContext decodeContext) {
        TransformOperand transformOperand = new TransformOperand(operandArr[0]);
        // The matrix layout (M11, M12, M21, M22, OffsetX, OffsetY) is owned by ColorTableCodec;
        // changing it there changes this operand's format too.
        transformOperand.setMatrix(ColorTableCodec.readColorTable(dataReader));
        operandArr[0] = transformOperand;
        return true;
    }

    @Override
    public void write(Operand operand, DataWriter dataWriter, EncodeContext encodeContext) {
        ColorTableCodec.writeColorTable(ImageHelper.cast(operand, TransformOperand.class).getMatrix(), dataWriter);
    }
}
