/*
 * Escher atom of type 1058 (0x0422) with an 8-byte body: a 32-bit value read with readUInt32 into
 * a long, a 16-bit refId, and two trailing bytes.
 */
package com.aspose.slides.escher;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class LongPairAtom extends EscherRecord {
	static final int TYPE = 0x0422;

	LongPairAtom() {
		getHeader().setType(TYPE);
	}

	private long value;
	private int refId;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public int getRefId() {
		return refId;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	@Override
	protected void readBody(BinaryReader reader) {
		value = reader.readUInt32();
		refId = reader.readUInt16();
		// Skipping the last two bytes keeps the read in step with getSize; writeBody puts zeros
		// there, so whatever they held is not kept.
		reader.readUInt16();
	}

	@Override
	public void writeBody(BinaryWriter writer) {
		writer.writeInt((int) value);
		writer.writeShort(Utilities.unsignedShortFromInt(refId));
		writer.writeShort(0);
	}

	@Override
	public int getSize() {
		return 8;
	}
}
