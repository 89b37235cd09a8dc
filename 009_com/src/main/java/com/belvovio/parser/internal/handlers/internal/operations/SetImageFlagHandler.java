/*
 * Decodes a SetImageFlagInstruction whose whole payload is read by FontReader.readFont from the
 * data stream; that result becomes the instruction's data.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.SetImageFlagInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.FontReader;

public class SetImageFlagHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		SetImageFlagInstruction instruction_1 = new SetImageFlagInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// ByteFieldsHandler uses the same FontReader call for its font, so both parse the same
		// structure from the stream.
		instruction_1.setData(FontReader.readFont(consumer_1));
		instructions[0] = instruction_1;

		// Returns true once slot zero holds the decoded instruction.
		return true;
	}
}
