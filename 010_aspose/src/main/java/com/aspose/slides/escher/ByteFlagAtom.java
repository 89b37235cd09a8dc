/*
 * Escher atom of type 3037 (0x0BDD) whose body is one byte, held as an int flag that the 0xff mask
 * keeps in 0..255 on read.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class ByteFlagAtom extends EscherRecord {
	static final int TYPE = 0x0BDD;

	ByteFlagAtom() {
		getHeader().setType(TYPE);
	}

	private int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	protected void readBody(BinaryReader reader) {
		flag = (int) (((int) reader.readUnsignedByte()) & 0xff);
	}

	@Override
	public void writeBody(BinaryWriter writer) {
		// Only the low 8 bits are written, so a flag of 300 goes out as 44 and reads back as 44.
		writer.writeByte((byte) flag);
	}

	@Override
	public int getSize() {
		return 1;
	}
}
