/*
 * Rewraps the first instruction as a FillInstruction and stores it back in slot zero; the data
 * argument is not read.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.FillInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;

public class FillWrapHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		instructions[0] = new FillInstruction(instructions[0]);

		// Reports success unconditionally once the wrapper is in place.
		return true;
	}
}
