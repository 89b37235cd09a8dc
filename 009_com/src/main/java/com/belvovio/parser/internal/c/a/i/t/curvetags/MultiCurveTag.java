package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.core.graphics.imaging.common.transforms.Clut;
import com.belvovio.parser.internal.core.graphics.imaging.common.transforms.Matrix3;

public abstract class MultiCurveTag extends TagBase {


	protected boolean shared = true;
	protected byte inputChannels = 0;
	protected byte outputChannels = 0;
	protected ToneCurve[] curvesA = null;
	protected ToneCurve[] curvesB = null;
	protected ToneCurve[] curvesC = null;
	private Clut lut = null;
	private Matrix3 matrix = null;

	public ToneCurve[] getCurvesA() {
		if (this.curvesA == null) {
			this.curvesA = new ToneCurve[this.shared ? this.outputChannels : this.inputChannels];
		}

		return this.curvesA;
	}

	public Clut getLut(byte logGridPointsCount, byte bytesPerEntry) 	{
		if (this.lut == null) {
			this.lut = Clut.create(this.inputChannels, this.outputChannels, logGridPointsCount, bytesPerEntry);
		}

		return this.lut;
	}

	public ToneCurve[] getCurvesB() {
		if (this.curvesB == null) {
			this.curvesB = new ToneCurve[this.shared ? this.inputChannels : this.outputChannels];
		}

		return this.curvesB;
	}

	public Matrix3 getMatrix(float[] values) {
		if (this.matrix == null) {
			this.matrix = new Matrix3(values);
		}

		return this.matrix;
	}

	public ToneCurve[] getCurvesC() {
		if (this.curvesC == null) {
			this.curvesC = new ToneCurve[this.shared ? this.inputChannels : this.outputChannels];
		}

		return this.curvesC;
	}

	public boolean isIdentity() {
		return false;
	}
	
	public void prepare(long bytesPerChannelAfter, long bytesPerChannelBefore) {
		
	}
	

	public boolean isShared() {
		return this.shared;
	}
	public byte getInputChannels() {
		return this.inputChannels;
	}
	public byte getOutputChannels() {
		return this.outputChannels;
	}

	/**
	 * Returns the A curves without creating them.
	 * @return Curves or null reference. If the result is null it means
	 * that curve does not exist in the parsed tag.
	 */
	public ToneCurve[] peekCurvesA() {
		return this.curvesA;
	}

	/**
	 * Returns the B curves without creating them.
	 * @return Curves or null reference. If the result is null it means
	 * that curve does not exist in the parsed tag.
	 */
	public ToneCurve[] peekCurvesB() {
		return this.curvesB;
	}

	/**
	 * Returns the matrix without creating it.
	 * @return Matrix or null reference. If the result is null it means
	 * that matrix does not exist in the parsed tag.
	 */
	public Matrix3 peekMatrix() {
		return this.matrix;
	}

	/**
	 * Returns the C curves without creating them.
	 * @return Curves or null reference. If the result is null it means
	 * that curve does not exist in the parsed tag.
	 */
	public ToneCurve[] peekCurvesC() {
		return this.curvesC;
	}

	/**
	 * Returns the CLUT without creating it.
	 * @return LUT or null reference. If the result is null it means
	 * that LUT does not exist in the parsed tag.
	 */
	public Clut peekLut() {
		return this.lut;
	}
}
