/*
 * Decodes a SetMatrixInstruction by passing the DataReader to FlagReader.readFlag and storing the
 * returned value as the instruction's matrix. It then puts the instruction in slot zero.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.SetMatrixInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.FlagReader;

public class SetMatrixHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		SetMatrixInstruction instruction_1 = new SetMatrixInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// The value from readFlag is stored as-is; unlike the MatrixReader paths elsewhere, no
		// finish call follows.
		instruction_1.setMatrix(FlagReader.readFlag(consumer_1));
		instructions[0] = instruction_1;

		return true;
	}
}
