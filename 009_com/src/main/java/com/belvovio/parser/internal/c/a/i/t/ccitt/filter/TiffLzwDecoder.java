/*
 * LZW variant of the strip decoder: initialize builds a fresh LzwDecoder over the strip reader
 * using the value set through setPredictor2, and decodeStrip passes each strip buffer to it.
 * setPredictor2 must be called before decoding, because initialize reads the field each time the
 * base class starts a new strip.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.filter;

import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.SettingsRecord;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.components.graphics.imaging.engine.lzw.LzwDecoder;
import com.belvovio.parser.internal.components.graphics.imaging.engine.strips.StripReader;

public class TiffLzwDecoder extends TiffStripDecoder {
	private LzwDecoder lzwDecoder;
	private int predictor2;

	public TiffLzwDecoder(TiffOptions options, int width, int height, FillOptions params) {
		super(options, width, height, params);
	}

	public void setPredictor2(int value) {
		predictor2 = value;
	}

	@Override
	protected void initialize(StripReader reader) {
		lzwDecoder = new LzwDecoder(reader, predictor2);
		lzwDecoder.reset();
	}

	@Override
	protected SettingsRecord decodeStrip(byte[] bytes, int offset) {
		return lzwDecoder.decodeStrip(bytes, offset);
	}
}
