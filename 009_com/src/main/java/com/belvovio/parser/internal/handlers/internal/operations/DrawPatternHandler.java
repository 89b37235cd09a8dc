/*
 * Wraps the first instruction as a DrawPatternInstruction, sets its mode from one int read from
 * the data stream, and replaces slot zero with the result.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawPatternInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;

public class DrawPatternHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawPatternInstruction instruction_1 = new DrawPatternInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// The mode is the sole argument read; no other field of the instruction is filled here.
		instruction_1.setMode(consumer_1.readInt());
		instructions[0] = instruction_1;

		return true;
	}
}
