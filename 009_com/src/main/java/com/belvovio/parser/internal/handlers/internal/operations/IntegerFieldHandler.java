/*
 * Decodes a SetPenInstruction from four ints. The first int is added to its parameter list, and
 * the next three become X, Y and flags. A fresh Brush is attached before any read.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.SetPenInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.paint.Brush;

public final class IntegerFieldHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		SetPenInstruction instruction_1 = new SetPenInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);
		// A new Brush is created on each call rather than reused across instructions.
		instruction_1.setBrush(new Brush());
		// Boxed via Integer.valueOf because the parameter collection holds objects.
		instruction_1.getParams().add(Integer.valueOf(consumer_1.readInt()));
		instruction_1.setX(consumer_1.readInt());
		instruction_1.setY(consumer_1.readInt());
		instruction_1.setFlags(consumer_1.readInt());
		instructions[0] = instruction_1;

		return true;
	}
}
