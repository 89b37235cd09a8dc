/*
 * Decodes and encodes an image-data operand made of two axis blocks followed by one 32-bit flags
 * value. read builds an ImageDataOperand from the generic operand in operandArr[0], fills it in
 * stream order, and stores it back in the same slot. write emits the same three fields in the same
 * order, so a value that read decodes can be written back unchanged.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.ObjectCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs.AxisBlockCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.DecodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.ImageDataOperand;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.operands.Operand;

public class ImageDataCodec extends ObjectCodec {
    @Override
    public boolean read(Operand[] operandArr, DataReader dataReader, DecodeContext decodeContext) {
        ImageDataOperand imageDataOperand = new ImageDataOperand(operandArr[0]);
        // Source is read before target, and write keeps that order; swapping either side would
        // swap the two axes on a round trip.
        imageDataOperand.setSourceAxis(AxisBlockCodec.readAxisBlock(dataReader));
        imageDataOperand.setTargetAxis(AxisBlockCodec.readAxisBlock(dataReader));
        // The flags are kept as a raw int with no checks, so any value, negative included, is
        // stored and later rewritten as is.
        imageDataOperand.setFlags(dataReader.readInt32());
        operandArr[0] = imageDataOperand;
        return true;
    }

    @Override
    public void write(Operand operand, DataWriter dataWriter, EncodeContext encodeContext) {
        ImageDataOperand imageDataOperand = ImageHelper.cast(operand, ImageDataOperand.class);
        AxisBlockCodec.writeAxisBlock(imageDataOperand.getSourceAxis(), dataWriter);
        AxisBlockCodec.writeAxisBlock(imageDataOperand.getTargetAxis(), dataWriter);
        dataWriter.writeInt32(imageDataOperand.getFlags());
    }
}
