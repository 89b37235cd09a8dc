/*
 * Decodes a SetPointInstruction from two shorts, X then Y, and returns it to the caller through
 * slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.SetPointInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class ReadTwoShortsHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		SetPointInstruction instruction_1 = new SetPointInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// X is read before Y, so reversing these calls would swap the coordinates.
		instruction_1.setX(consumer_1.readShort());
		instruction_1.setY(consumer_1.readShort());
		// The caller's array is updated in place rather than a value being returned.
		instructions[0] = instruction_1;

		return true;
	}
}
