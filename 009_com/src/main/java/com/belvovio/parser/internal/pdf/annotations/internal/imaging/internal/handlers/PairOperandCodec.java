/*
 * Decodes and encodes an operand holding two single-precision values. read wraps the generic
 * operand in operandArr[0] into a PairOperand, reads first then second, and replaces the array
 * entry with the typed operand. write casts back with ImageHelper.cast and emits the values in the
 * same order, so the two methods are exact mirrors.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.Operand;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.PairOperand;

public class PairOperandCodec extends ObjectCodec {
    @Override
    public boolean read(Operand[] operandArr, DataReader dataReader, DecodeContext decodeContext) {
        PairOperand pairOperand = new PairOperand(operandArr[0]);
        // The stream order is first then second; write depends on this same order to round-trip
        // the pair.
        pairOperand.setFirst(dataReader.readSingle());
        pairOperand.setSecond(dataReader.readSingle());
        operandArr[0] = pairOperand;
        return true;
    }

    @Override
    public void write(Operand operand, DataWriter dataWriter, EncodeContext encodeContext) {
        PairOperand pairOperand = ImageHelper.cast(operand, PairOperand.class);
        dataWriter.writeSingle(pairOperand.getFirst());
        dataWriter.writeSingle(pairOperand.getSecond());
    }
}
