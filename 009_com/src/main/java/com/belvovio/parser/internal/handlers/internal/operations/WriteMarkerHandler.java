/*
 * Writes rather than reads: it passes the first instruction's opcode to data.write with a second
 * argument of 1 and leaves the instruction array unchanged.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;

public final class WriteMarkerHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Writes the instruction's opcode as a single byte
		data.write(instructions[0].getOpcode(), 1);

		return true;
	}
}
