/*
 * Consumes an operand without decoding it: read moves the stream forward by the size the operand
 * already carries and returns true, leaving operandArr[0] as the generic operand.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.Operand;

public final class SkipCodec extends ObjectCodec {
    @Override
    public boolean read(Operand[] operandArr, DataReader dataReader, DecodeContext decodeContext) {
        // Moves past the operand's payload relative to the current position.
        dataReader.getStream().seek(operandArr[0].getSize(), 1);
        return true;
    }
}
