/*
 * Decodes a CopyRegionInstruction from two matrices and an int. The first matrix becomes its data,
 * the second its mask, and the int sets its mode.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.CopyRegionInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.reader.MatrixReader;

public class ReadPairHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		CopyRegionInstruction instruction_1 = new CopyRegionInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// Each readMatrix result is completed by finish before it is stored. The matrices are read
		// back to back, so swapping these two lines would swap data and mask.
		instruction_1.setData(MatrixReader.readMatrix(consumer_1).finish());
		instruction_1.setMask(MatrixReader.readMatrix(consumer_1).finish());
		instruction_1.setMode(consumer_1.readInt());
		instructions[0] = instruction_1;

		return true;
	}
}
