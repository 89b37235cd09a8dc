/*
 * Decodes a RectangleInstruction from two ints, read in order as X then Y, and stores it in slot
 * zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.RectangleInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class ReadTwoIntsHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		RectangleInstruction instruction_1 = new RectangleInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// These are int reads, where ReadTwoShortsHandler reads the same X and Y pair as shorts,
		// so the read width decides how many bytes each coordinate takes from the stream.
		instruction_1.setX(consumer_1.readInt());
		instruction_1.setY(consumer_1.readInt());
		instructions[0] = instruction_1;

		// Success is always reported.
		return true;
	}
}
