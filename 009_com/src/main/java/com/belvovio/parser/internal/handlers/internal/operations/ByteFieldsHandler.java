/*
 * Decodes a record into a ByteFieldsInstruction by reading a fixed sequence from the stream. It
 * reads four bytes scaled with ArrayTypes.scaleFloat, three floats, two more scaled bytes and then
 * a font via FontReader. When the instruction reports isExtended, it also reads extra data via
 * ExtraReader. The result replaces slot zero of the instruction array.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.ByteFieldsInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.types.ArrayTypes;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.FontReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.readers.ExtraReader;

public class ByteFieldsHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		ByteFieldsInstruction instruction_1 = new ByteFieldsInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// The stream order, not the field letters, sets the read order: fields A, B, F and G come
		// first, so reordering these calls would shift every later value.
		instruction_1.setFieldA(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFieldB(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFieldF(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFieldG(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFieldC(consumer_1.readFloat());
		instruction_1.setFieldD(consumer_1.readFloat());
		instruction_1.setFieldE(consumer_1.readFloat());
		instruction_1.setFieldH(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFieldI(ArrayTypes.scaleFloat(consumer_1.readByte(), 6));
		instruction_1.setFont(FontReader.readFont(consumer_1));
		// isExtended is asked of the wrapped instruction, so the extra block is read only for
		// extended records; for other records setExtra is not called.
		if (instruction_1.isExtended())
			instruction_1.setExtra(ExtraReader.readExtra(consumer_1));
		instructions[0] = instruction_1;

		return true;
	}
}
