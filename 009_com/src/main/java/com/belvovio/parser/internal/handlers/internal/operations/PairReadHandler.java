/*
 * Decodes a SetClipInstruction whose only arguments are two shorts, read in order as X then Y, and
 * puts the result in slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.SetClipInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class PairReadHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		SetClipInstruction instruction_1 = new SetClipInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// These are short reads; ReadTwoIntsHandler reads the same two fields as ints.
		instruction_1.setX(consumer_1.readShort());
		instruction_1.setY(consumer_1.readShort());
		// Slot zero carries the decoded instruction back to the caller.
		instructions[0] = instruction_1;

		return true;
	}
}
