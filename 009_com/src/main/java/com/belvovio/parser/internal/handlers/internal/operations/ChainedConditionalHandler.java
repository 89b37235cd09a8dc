/*
 * Decodes a DrawGlyphInstruction. It reads a count as an int, then one geometry payload whose kind
 * depends on the instruction's flags: a path when isWide, else a polygon when isNarrow, else a
 * shape. Each reader receives getIndex and the shared DataReader. Its result is wrapped by
 * ArrayUtil.wrap before being stored.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawGlyphInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PathReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.PolygonReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.ShapeReader;

public class ChainedConditionalHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawGlyphInstruction instruction_1 = new DrawGlyphInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		instruction_1.setCount(consumer_1.readInt());
		// isWide takes precedence over isNarrow, so if both hold, only a path is read. The shape
		// branch is the fallback when neither holds.
		if (instruction_1.isWide())
			instruction_1.setData(ArrayUtil.wrap(PathReader.readPath(instruction_1.getIndex(), consumer_1)));
		else if (instruction_1.isNarrow())
			instruction_1.setData(ArrayUtil.wrap(PolygonReader.readPolygon(instruction_1.getIndex(), consumer_1)));
		else
			instruction_1.setData(ArrayUtil.wrap(ShapeReader.readShape(instruction_1.getIndex(), consumer_1)));
		instructions[0] = instruction_1;

		return true;
	}
}
