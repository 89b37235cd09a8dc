/*
 * Decodes a DrawShapeInstruction. It reads X and Y as ints, then reads its data with
 * PixelArrayReader.readArray when isFlagged, or with MatrixReader.readMatrices otherwise. Both
 * readers are given getIndex and the same DataReader. The result, wrapped by ArrayUtil.wrap,
 * becomes the instruction's data in slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawShapeInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.reader.PixelArrayReader;
import com.belvovio.parser.internal.imaging.reader.MatrixReader;

public class ConditionalReadHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawShapeInstruction instruction_1 = new DrawShapeInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		instruction_1.setX(consumer_1.readInt());
		instruction_1.setY(consumer_1.readInt());
		// isFlagged is queried only after X and Y are stored, and whichever reader runs starts at
		// the stream position just past them.
		if (instruction_1.isFlagged())
			instruction_1.setData(ArrayUtil.wrap(PixelArrayReader.readArray(instruction_1.getIndex(),
					consumer_1)));
		else
			instruction_1.setData(ArrayUtil.wrap(MatrixReader.readMatrices(instruction_1.getIndex(), consumer_1)));
		instructions[0] = instruction_1;

		return true;
	}
}
