/*
 * Decodes a BarcodeSymbol. It reads an int count, then X and Y as shorts, then one data value. The
 * data value is a color from PixelArrayReader.readColor when isFlagged, or a matrix from
 * MatrixReader.readMatrix otherwise, and each is completed with finish.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.BarcodeSymbol;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.reader.PixelArrayReader;
import com.belvovio.parser.internal.imaging.reader.MatrixReader;

public class ReadAttributesHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		BarcodeSymbol instruction_1 = new BarcodeSymbol(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		instruction_1.setCount(consumer_1.readInt());
		// The count is an int but X and Y are shorts, so the header mixes widths.
		instruction_1.setX(consumer_1.readShort());
		instruction_1.setY(consumer_1.readShort());
		// Unlike the draw handlers, this stores the result directly, without ArrayUtil.wrap.
		if (instruction_1.isFlagged())
			instruction_1.setData(PixelArrayReader.readColor(consumer_1).finish());
		else
			instruction_1.setData(MatrixReader.readMatrix(consumer_1).finish());
		instructions[0] = instruction_1;

		return true;
	}
}
