/*
 * Rewraps the first instruction as a ReadDataInstruction and stores it back in slot zero without
 * consuming the data argument, so the caller sees the new type.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.ReadDataInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;

public class ReadDataWrapHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		instructions[0] = new ReadDataInstruction(instructions[0]);

		// Returns true unconditionally after the swap.
		return true;
	}
}
