/*
 * Handles a record whose arguments are empty. The first instruction is rewrapped as a
 * NoOpInstruction and stored back in slot zero, so later stages see its type.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.NoOpInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class EmptyReadHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		NoOpInstruction instruction_1 = new NoOpInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// Noop
		instructions[0] = instruction_1;

		// Success is reported unconditionally, since there is nothing to decode.
		return true;
	}
}
