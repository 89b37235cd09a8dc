/*
 * Decodes a DrawLinesInstruction. Two ints become X and Y, then isFlagged selects whether the rest
 * of the stream is read as a polygon or as a shape, keyed by getIndex. The wrapped result is
 * stored as the instruction's data, and the instruction replaces slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawLinesInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PolygonReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.ShapeReader;

public class ConditionalBlockHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawLinesInstruction instruction_1 = new DrawLinesInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// X and Y are read before the payload, so the reader is past them when the polygon or
		// shape branch runs.
		instruction_1.setX(consumer_1.readInt());
		instruction_1.setY(consumer_1.readInt());
		if (instruction_1.isFlagged())
			instruction_1.setData(ArrayUtil.wrap(PolygonReader.readPolygon(instruction_1.getIndex(), consumer_1)));
		else
			instruction_1.setData(ArrayUtil.wrap(ShapeReader.readShape(instruction_1.getIndex(), consumer_1)));
		instructions[0] = instruction_1;

		return true;
	}
}
