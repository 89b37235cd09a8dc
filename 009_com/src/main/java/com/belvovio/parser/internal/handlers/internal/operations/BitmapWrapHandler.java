/*
 * Rewraps the first instruction as a BitmapInstruction and stores it back in slot zero, so the
 * caller sees the new type; nothing is read from the data argument.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.BitmapInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;

public class BitmapWrapHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		instructions[0] = new BitmapInstruction(instructions[0]);

		// Always returns true; no input path here signals failure.
		return true;
	}
}
