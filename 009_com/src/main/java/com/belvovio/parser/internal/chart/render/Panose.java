/*
 * Stores a ten-byte PANOSE classification and compares it with others. Each getter reads one byte
 * as an unsigned value from 0 to 255, and a zero byte is treated as unset by isZero,
 * isCompatibleWith and the distance in findClosestMatch. findClosestMatch first filters candidates
 * by the proportion byte, then picks the candidate with the smallest weighted Euclidean distance
 * over the bytes this instance has set. toString renders every byte in hex together with a name
 * looked up in the matching enum.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.slides.internal.runtime.Operators;
import com.belvovio.parser.internal.chart.render.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.slides.ms.System.ByteParser;
import com.belvovio.parser.internal.chart.render.slides.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.slides.ms.System.IDisposable;
import com.belvovio.parser.internal.chart.render.slides.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.slides.ms.System.StringHelper;

class Panose {
	/**
	 * Starts as all zeros, so a Panose built without valid bytes reports isZero as true.
	 */
	private byte[] panoseBytes = new byte[10];

	Panose() {
	}

	Panose(byte[] bytes) {
		this();
		setPanose(bytes);
	}

	final void setPanose(byte[] bytes) {
		// Input that is null or not exactly ten bytes is ignored silently, and the previous bytes
		// stay in place. The bytes are copied, so later changes to the caller's array do not
		// affect this instance.
		if (bytes != null && bytes.length == 10) {
			ArrayWrapper.wrap(bytes).copyTo(ArrayWrapper.wrap(panoseBytes), 0);
		}
	}

	final int getFamilyKind() {
		// Masking with 0xFF turns Java's signed byte into 0..255, so a stored (byte) 0xF0 reads as
		// 240 rather than -16.
		return panoseBytes[0] & 0xFF;
	}

	final int getSerifStyle() {
		return panoseBytes[1] & 0xFF;
	}

	final int getWeight() {
		return panoseBytes[2] & 0xFF;
	}

	final int getProportion() {
		return panoseBytes[3] & 0xFF;
	}

	final int getContrast() {
		return panoseBytes[4] & 0xFF;
	}

	final int getStrokeVariation() {
		return panoseBytes[5] & 0xFF;
	}

	final int getArmStyle() {
		return panoseBytes[6] & 0xFF;
	}

	final int getLetterForm() {
		return panoseBytes[7] & 0xFF;
	}

	final int getMidline() {
		return panoseBytes[8] & 0xFF;
	}

	final int getXheight() {
		return panoseBytes[9] & 0xFF;
	}

	final boolean isZero() {
		for (int i = 0; i < 10; i++) {
			if ((panoseBytes[i] & 0xFF) != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determines whether this panose is compatible with another panose.
	 * 
	 * @param another the another.
	 * @return <c>true</c> if every byte set in both is equal; <c>false</c> otherwise.
	 */
	public final boolean isCompatibleWith(Panose another) {
		for (int i = 0; i < 10; i++) {
			// A byte that is zero on either side counts as a wildcard and is skipped. For example,
			// {2,0,5,...} and {2,3,5,...} are compatible, but {2,...} and {3,...} are not.
			if ((panoseBytes[i] & 0xFF) != 0 && (another.panoseBytes[i] & 0xFF) != 0) {
				if ((panoseBytes[i] & 0xFF) != (another.panoseBytes[i] & 0xFF)) {
					return false;
				}
			}
		}

		return true;
	}

	public final String findClosestMatch(Dictionary<byte[], String> panoseMap) {
		Dictionary<byte[], String> matches = new Dictionary<byte[], String>();

		//by proportion
		Iterator iterator = panoseMap.getEnumerator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<byte[], String> pair = (KeyValuePair<byte[], String>) iterator.next();
				// Candidates whose proportion byte is not 9 are always kept. Candidates with 9 are
				// kept only when this instance's proportion is also 9, so a query whose proportion
				// is not 9 never matches a 9 entry unless nothing else is left.
				if ((this.panoseBytes[3] & 0xFF) == 9 && (pair.getKey()[3] & 0xFF) == 9) {
					matches.addItem(pair.getKey(), pair.getValue());
				} else if ((pair.getKey()[3] & 0xFF) != 9) {
					matches.addItem(pair.getKey(), pair.getValue());
				}
			}
		} finally {
			if (Operators.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// If filtering leaves nothing, the whole map is used again, so the filter can only narrow
		// the choice, never empty it.
		if (matches.size() == 0) {
			matches = new Dictionary<byte[], String>(panoseMap);
		}

		// There is one multiplier per byte position. Position 1 is scaled down by 0.01, and
		// positions 3 and 5 are scaled up by 10, so differences in those bytes dominate or barely
		// count.
		double[] weights = new double[] {1.0, 0.01, 1.0, 10.0, 1.0, 10.0, 1.0, 1.0, 1.0, 1.0};

		double minDelta = Double.MAX_VALUE;
		String result = "";

		Iterator matchIterator = matches.getEnumerator();
		try {
			while (matchIterator.hasNext()) {
				KeyValuePair<byte[], String> pair = (KeyValuePair<byte[], String>) matchIterator.next();
				double delta = 0;

				for (int i = 0; i < 10; i++) {
					// Only positions set in this instance contribute. For example, a weight
					// difference of 2 adds (2*1.0)^2 = 4, while a proportion difference of 1 adds
					// (1*10.0)^2 = 100.
					if ((this.panoseBytes[i] & 0xFF) != 0) {
						delta += MathUtil.pow(((this.panoseBytes[i] & 0xFF) - (pair.getKey()[i] & 0xFF)) * weights[i], 2.0);
					}
				}

				delta = MathUtil.sqrt(delta);

				// The comparison is strict, so on a tie the first candidate in enumeration order
				// wins. If the map is empty, the loop never runs and the empty initial result is
				// returned.
				if (delta < minDelta) {
					minDelta = delta;
					result = pair.getValue();
				}
			}
		} finally {
			if (Operators.is(matchIterator, IDisposable.class)) {
				((IDisposable) matchIterator).dispose();
			}
		}

		return result;
	}

	@Override
	public String toString() {
		// Each byte is formatted as two hex digits after "0x", followed by the enum name for its
		// value.
		return StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat(StringHelper.concat("FontPanose: ", StringHelper.concatAll("FamilyKind: [0x", ByteParser.format(panoseBytes[0], "X2"), "]", EnumHelper.getName(PanoseFamilyKind.class, getFamilyKind()))), StringHelper.concatAll(" * SerifStyle: [0x", ByteParser.format(panoseBytes[1], "X2"), "]", EnumHelper.getName(ShapeAdjustMode.class, getSerifStyle()))), StringHelper.concatAll(" * Weight: [0x", ByteParser.format(panoseBytes[2], "X2"), "]", EnumHelper.getName(PanoseWeight.class, getWeight()))), StringHelper.concatAll(" * Proportion: [0x", ByteParser.format(panoseBytes[3], "X2"), "]", EnumHelper.getName(PanoseProportion.class, getProportion()))), StringHelper.concatAll(" * Contrast: [0x", ByteParser.format(panoseBytes[4], "X2"), "]", EnumHelper.getName(PanoseContrast.class, getContrast()))), StringHelper.concatAll(" * StrokeVariation: [0x", ByteParser.format(panoseBytes[5], "X2"), "]", EnumHelper.getName(PanoseStrokeVariation.class, getStrokeVariation()))), StringHelper.concatAll(" * ArmStyle: [0x", ByteParser.format(panoseBytes[6], "X2"), "]", EnumHelper.getName(LabelArmStyle.class, getArmStyle()))), StringHelper.concatAll(" * LetterForm: [0x", ByteParser.format(panoseBytes[7], "X2"), "]", EnumHelper.getName(PanoseLetterForm.class, getLetterForm()))), StringHelper.concatAll(" * Midline: [0x", ByteParser.format(panoseBytes[8], "X2"), "]", EnumHelper.getName(PanoseMidline.class, getMidline()))), StringHelper.concatAll(" * Xheight: [0x", ByteParser.format(panoseBytes[9], "X2"), "]", EnumHelper.getName(PanoseXHeight.class, getXheight())));
	}
}
