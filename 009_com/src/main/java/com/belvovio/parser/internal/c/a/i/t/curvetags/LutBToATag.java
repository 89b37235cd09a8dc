/*
 * Reads a tag whose header ends in five offsets, each locating an optional element: C curves, a
 * twelve-value matrix, B curves, a CLUT and A curves. Each present element is reached by seeking
 * from the tag start, so their order in the stream does not matter. readCurves accepts only curve
 * and parametric curve tags and keeps each one four-byte aligned.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;
import com.belvovio.parser.internal.core.graphics.imaging.common.Exceptions.NotSupportedException2;

class LutBToATag extends MultiCurveTag {

	@Override
	public void read(DataReader reader) {
		// Taken before the signature so offsets count from the tag's first byte.
		long baseOffset = reader.getPosition();

		this.type = (int) reader.readUInt32();

		this.validateType();

		this.reserved = reader.readUInt32();

		this.inputChannels = (byte) reader.readByte();
		this.outputChannels = (byte) reader.readByte();

		reader.readUInt16(); // reserved

		// Offsets are relative to the start of the tag; zero means the element is absent.
		long[] offsets = reader.readUInt32Array(5);

		if ((offsets[0] & 0xFFFFFFFFL) != 0) {
			reader.seek(baseOffset + (offsets[0] & 0xFFFFFFFFL));
			readCurves(this.getCurvesC(), reader);
		}

		if ((offsets[1] & 0xFFFFFFFFL) != 0) {
			reader.seek(baseOffset + (offsets[1] & 0xFFFFFFFFL));
			this.getMatrix(reader.readFixed16Array(12));
		}

		if ((offsets[2] & 0xFFFFFFFFL)  != 0) {
			reader.seek(baseOffset + (offsets[2] & 0xFFFFFFFFL));
			readCurves(this.getCurvesB(), reader);
		}

		if ((offsets[3] & 0xFFFFFFFFL)  != 0) {
			reader.seek(baseOffset + (offsets[3] & 0xFFFFFFFFL));
			// Zero grid size and entry width are passed, and the CLUT is then filled by its own
			// read.
			this.getLut((byte) 0, (byte) 0).read(reader);
		}

		if ((offsets[4] & 0xFFFFFFFFL)  != 0) {
			reader.seek(baseOffset + (offsets[4] & 0xFFFFFFFFL));
			readCurves(this.getCurvesA(), reader);
		}
	}

	@Override
	protected void validateType() {
		if (this.type != 0x6D424120)
			throw new InvalidTagTypeException();
	}

	private static void readCurves(ToneCurve[] curves, DataReader reader)   {
		long start = reader.getPosition();
		for (int i = 0; i < curves.length; i++) {
			long pos = reader.getPosition();

			// The signature is peeked and the position restored so the chosen curve's read sees
			// its whole header.
			int typeSig = (int) reader.readUInt32();

			reader.seek(pos);

			if (typeSig == 0x63757276 || typeSig == 0x70617261) {
				curves[i] = (ToneCurve) create(typeSig);
				curves[i].read(reader);
				long used = reader.getPosition() - start;
				// Padding counts from the block start: if the first curve used 14 bytes, (14 + 3)
				// & ~3 is 16, so the next starts 16 bytes in.
				reader.seek(start + ((used + 3) & ~3L));
			} else
				throw new NotSupportedException2("Only CurveType and ParametricCurveType tags can be here");
		}
	}
}
