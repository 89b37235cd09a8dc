/*
 * Decodes a color array record. It wraps the incoming instruction as a ColorArrayInstruction and
 * sizes an entry array from its count. It then fills each entry's four components from the data
 * stream, either as scaled bytes or as floats, depending on isByteValues. The filled array is
 * attached to the instruction, which then replaces slot zero of the caller's array.
 */
package com.belvovio.parser.internal.handlers.internal.operations;

import com.belvovio.parser.internal.components.imaging.barcode.internal.emfplus.RecordHandler;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.ColorArrayInstruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.TiffFrameBase;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.io.DataReader;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.instructions.Instruction;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.runtime.ArrayUtil;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.types.ArrayTypes;
import com.belvovio.parser.internal.imaging.vector.metafile.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorEntry;

public class ArrayFillHandler extends RecordHandler {

	@Override
	public boolean handle(Instruction[] instructions, TiffFrameBase data) {

		// Reading instruction arguments
		ColorArrayInstruction instruction_1 = new ColorArrayInstruction(instructions[0]);
		DataReader consumer_1 = new DataReader(data);

		// The length comes from getCount, so a count of 3 yields three entries and twelve reads
		// below.
		ColorEntry[] array_1 = (ColorEntry[]) ArrayUtil.checkArray(
				ArrayUtil.newArray(ArrayTypes.arrayClassOf(ColorEntry.class),
				instruction_1.getCount()));
		// Both loops read four values per entry in first-to-fourth order, so the stream has to
		// hold them in that order.
		if (instruction_1.isByteValues())
			for (int i_1 = 0; i_1 < array_1.length; ++i_1) {
				array_1[i_1].setFirst(ArrayTypes.scaleFixed(consumer_1.readByte(), 6));
				array_1[i_1].setSecond(ArrayTypes.scaleFixed(consumer_1.readByte(), 6));
				array_1[i_1].setThird(ArrayTypes.scaleFixed(consumer_1.readByte(), 6));
				array_1[i_1].setFourth(ArrayTypes.scaleFixed(consumer_1.readByte(), 6));
			}
		else
			for (int i_1 = 0; i_1 < array_1.length; ++i_1) {
				array_1[i_1].setFirst(consumer_1.readFloat());
				array_1[i_1].setSecond(consumer_1.readFloat());
				array_1[i_1].setThird(consumer_1.readFloat());
				array_1[i_1].setFourth(consumer_1.readFloat());
			}
		instruction_1.setEntries(array_1);
		// Slot zero is the out-parameter through which the decoded instruction reaches the caller.
		instructions[0] = instruction_1;

		return true;
	}
}
