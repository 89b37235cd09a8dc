/*
 * Decodes a DrawTextInstruction. It reads an int count, then one geometry payload picked from the
 * instruction's flags: a path when isWide, otherwise a polygon when isNarrow, otherwise a shape.
 * Each reader gets getPatternIndex and the shared DataReader, and the result is stored through
 * ArrayUtil.wrap.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawTextInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PathReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PolygonReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.ShapeReader;

public class ReadSwitchHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawTextInstruction instruction_1 = new DrawTextInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// Only the count comes before the payload; unlike ExtendedSwitchHandler, no position,
		// matrix or flags are read first.
		instruction_1.setCount(consumer_1.readInt());
		// isWide is tested first, so when both flags hold the path reader runs; the shape reader
		// is the fallback.
		if (instruction_1.isWide())
			instruction_1.setData(ArrayUtil.wrap(PathReader.readPath(instruction_1.getPatternIndex(), consumer_1)));
		else if (instruction_1.isNarrow())
			instruction_1.setData(ArrayUtil.wrap(PolygonReader.readPolygon(instruction_1.getPatternIndex(),
					consumer_1)));
		else
			instruction_1.setData(ArrayUtil.wrap(ShapeReader.readShape(instruction_1.getPatternIndex(), consumer_1)));
		instructions[0] = instruction_1;

		return true;
	}
}
