/*
 * Decodes a DrawPathInstruction from a fixed header and a variable payload. The header holds X and
 * Y ints, a matrix from MatrixReader completed with finish, and a flags int. The payload is one
 * geometry chosen from the instruction's flags. The path, polygon and shape readers all take
 * getPatternIndex and the same DataReader, and ArrayUtil.wrap turns their output into the data.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawPathInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PathReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PolygonReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.ShapeReader;
import com.belvovio.parser.internal.imaging.reader.MatrixReader;

public class ExtendedSwitchHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawPathInstruction instruction_1 = new DrawPathInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		instruction_1.setX(consumer_1.readInt());
		instruction_1.setY(consumer_1.readInt());
		instruction_1.setMatrix(MatrixReader.readMatrix(consumer_1).finish());
		// Flags are stored before the branch, so the whole header has been consumed and set when
		// isWide and isNarrow are queried.
		instruction_1.setFlags(consumer_1.readInt());
		// isWide wins over isNarrow, and the shape reader is the fallback when neither holds.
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
