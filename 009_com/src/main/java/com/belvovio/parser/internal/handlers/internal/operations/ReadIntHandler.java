/*
 * Decodes a DrawImageInstruction whose single argument is an int mode read from the data stream,
 * then stores the instruction back in slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.DrawImageInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class ReadIntHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		DrawImageInstruction instruction_1 = new DrawImageInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// Any int is accepted as the mode; the layout matches DrawPatternHandler, with one int and
		// nothing else.
		instruction_1.setMode(consumer_1.readInt());
		instructions[0] = instruction_1;

		return true;
	}
}
