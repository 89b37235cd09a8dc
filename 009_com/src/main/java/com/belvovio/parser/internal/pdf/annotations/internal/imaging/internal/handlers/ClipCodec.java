/*
 * Decodes and encodes a clip operand whose payload is one sprite block. read wraps the generic
 * operand found in operandArr[0] into a ClipOperand and fills its sprite through SpriteBlockCodec.
 * write casts the operand back with ImageHelper.cast and emits only the sprite, so the bytes
 * written match what read consumes.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.SpriteBlockCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.ClipOperand;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.Operand;

public class ClipCodec extends ObjectCodec {
    @Override
    public boolean read(Operand[] operandArr, DataReader dataReader, DecodeContext decodeContext) {
        ClipOperand clipOperand = new ClipOperand(operandArr[0]);
        clipOperand.setSprite(SpriteBlockCodec.readSpriteBlock(dataReader));
        // The array slot is how the typed operand reaches the caller; without this assignment the
        // caller keeps the untyped operand and the decoded sprite is dropped.
        operandArr[0] = clipOperand;
        return true;
    }

    @Override
    public void write(Operand operand, DataWriter dataWriter, EncodeContext encodeContext) {
        SpriteBlockCodec.writeSpriteBlock(ImageHelper.cast(operand, ClipOperand.class).getSprite(), dataWriter);
    }
}
