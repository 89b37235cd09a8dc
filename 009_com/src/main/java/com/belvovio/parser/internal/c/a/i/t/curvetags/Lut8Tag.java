/*
 * Reads a lookup-table tag in fixed order: signature, reserved word, channel counts, grid point
 * count, nine matrix values, input curves, CLUT, then output curves. The hooks readInputCount,
 * readTable and getBytesPerEntry let Lut16Tag reuse read with wider fields.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.transforms.Clut;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;

public class Lut8Tag extends MultiCurveTag {

	private float[] matrix3;

	@Override
	public void read(DataReader reader)  {
		this.type = (int) reader.readUInt32();
		
		this.validateType();

		this.reserved = reader.readUInt32();

		// These must be set before getCurvesC, getCurvesA and getLut, which size their storage
		// from them on first call.
		this.inputChannels = (byte) reader.readByte();
		this.outputChannels = (byte) reader.readByte();

		byte gridPointsCount = (byte) reader.readByte();
		reader.readByte(); // padding

		this.matrix3 = reader.readFixed16Array(9);

		int inputTableEntries = this.readInputCount(reader);

		int outputTableEntries = this.readInputCount(reader);

		readCurves(this.getCurvesC(), reader, inputTableEntries);
		
		Clut clut = this.getLut(gridPointsCount, getBytesPerEntry());

		clut.readMft(reader);
		
		readCurves(this.getCurvesA(), reader, outputTableEntries);
	}
	
	
	@Override
	public void prepare(long bytesPerChannelAfter, long bytesPerChannelBefore) {
		// getMatrix builds the Matrix3 from these values only if no matrix exists yet.
		this.getMatrix(this.matrix3);
		super.prepare(bytesPerChannelAfter, bytesPerChannelBefore);
	}

	
	@Override
	protected void validateType() {
		if (this.type != 0x6D667431)
			throw new InvalidTagTypeException();
	}
	
	
	protected int readInputCount(DataReader reader) {
		// This layout stores no table lengths, so every curve has 256 samples and nothing is read.
		return 256;
	}

	protected float[] readTable(DataReader reader, int count) {
		return reader.readFloatTable8(count & 0xFFFF);
	}

	private void readCurves(ToneCurve[] curves, DataReader reader, int itemCount) {
		for (int i = 0; i < curves.length; i++) {
			// Each curve is a new CurveTag whose table is filled straight from the stream, with no
			// curve header read.
			curves[i] = (ToneCurve) create(0x63757276);
			curves[i].setTable(this.readTable(reader, itemCount));
		}
	}
	
	protected byte getBytesPerEntry() {
        return 1;
    }
}
