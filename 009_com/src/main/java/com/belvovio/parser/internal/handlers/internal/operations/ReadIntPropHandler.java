/*
 * Decodes a ViewBase from one int read from the data stream, stores it as the count, and places
 * the instruction in slot zero for the caller.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.ViewBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;

public class ReadIntPropHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		ViewBase instruction_1 = new ViewBase(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// The count is stored exactly as read, so zero or negative values pass through unchanged.
		instruction_1.setCount(consumer_1.readInt());
		instructions[0] = instruction_1;

		return true;
	}
}
