/*
 * Singleton settings for Code 39 scanning: fixed tuning values for ratios, module counts, fill
 * limits and lengths, plus lookup tables built once in the constructor. A marker table holds the
 * '*' guard, a character table holds '*', the digits, A to Z and seven symbols, and an encoded
 * table is derived by combining the character patterns. Each table is grouped by length against
 * CODE39_STANDARD after its entries are added. Start and stop patterns both come from character
 * code 42.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.tuples.Pair;

class Code39Settings extends BarcodeSettings {

	/**
	 * Starts null and is replaced by the combined pattern table near the end of the constructor.
	 */
	public PatternSet encodedTable = null;

	/**
	 * Shared instance; the protected constructor limits other construction to subclasses and this
	 * package.
	 */
	public static final Code39Settings INSTANCE = new Code39Settings();

	@Override
	public float getRatioThreshold() {
		return 0.65F;
	}

	@Override
	public float getMaxModuleRatio() {
		return 6F;
	}

	@Override
	public int getMinSymbolCount() {
		return 2;
	}

	@Override
	public boolean isCheckEnabled() {
		return true;
	}

	@Override
	public int getMinLength() {
		return 12;
	}

	@Override
	public boolean isReversible() {
		return true;
	}

	@Override
	public int getGuardCharCode() {
		// 42 is the char code of '*', the character registered in both tables and used for the
		// start and stop patterns.
		return 42;
	}

	@Override
	public boolean isFixedLength() {
		return false;
	}

	@Override
	public int getNarrowModules() {
		return 2;
	}

	@Override
	public int getWideModules() {
		return 3;
	}

	@Override
	public float getMinFillRatio() {
		return 0.64F;
	}

	@Override
	public float getMaxFillRatio() {
		return 0.8F;
	}

	public int getMinRepeat() {
		return 1;
	}

	public float getThreshold() {
		return 0.75F;
	}

	public float getOffset() {
		return -0.02F;
	}

	public float getSlope() {
		return 0.09F;
	}

	public float getStep() {
		return 0.025F;
	}

	/**
	 * These bounds match the 1000 and 10000000 literals that the constructor passes to
	 * combinePatterns, so changing one without the other makes them disagree.
	 */
	public int getMinValue() {
		return 1000;
	}
	public int getMaxValue() {
		return 10000000;
	}

	public float getZeroOffset() {
		return 0.0F;
	}

	public float getMaxSize() {
		return 24F;
	}
	/**
	 * Returns true once barsLen reaches the maximum, e.g. 10000000 gives true and 9999999 gives
	 * false.
	 */
	public boolean exceedsMax(int barsLen) {
		return getMaxValue() <= barsLen;
	}

	public Pair<Integer, Integer> tryCreateRange(long value) {
		return getMaxValue() <= value ? createRange(value, getMinValue(), getMaxValue()) : null;
	}

	/**
	 * defaultSettings is assigned first because every buildGroupsByLength call below receives it.
	 */
	protected Code39Settings() {
		defaultSettings = BarcodeFormat.CODE39_STANDARD;
		markerTable = new PatternSet();
		markerTable.add(new int[] {}, '*');
		markerTable.buildGroupsByLength(defaultSettings);

		charTable = new PatternSet();
		charTable.add(new int[] {}, '*');

		charTable.add(new int[] {}, '0');
		charTable.add(new int[] {}, '1');
		charTable.add(new int[] {}, '2');
		charTable.add(new int[] {}, '3');
		charTable.add(new int[] {}, '4');
		charTable.add(new int[] {}, '5');
		charTable.add(new int[] {}, '6');
		charTable.add(new int[] {}, '7');
		charTable.add(new int[] {}, '8');
		charTable.add(new int[] {}, '9');

		charTable.add(new int[] {}, 'A');
		charTable.add(new int[] {}, 'B');
		charTable.add(new int[] {}, 'C');
		charTable.add(new int[] {}, 'D');
		charTable.add(new int[] {}, 'E');
		charTable.add(new int[] {}, 'F');
		charTable.add(new int[] {}, 'G');
		charTable.add(new int[] {}, 'H');
		charTable.add(new int[] {}, 'I');
		charTable.add(new int[] {}, 'J');
		charTable.add(new int[] {}, 'K');
		charTable.add(new int[] {}, 'L');
		charTable.add(new int[] {}, 'M');
		charTable.add(new int[] {}, 'N');
		charTable.add(new int[] {}, 'O');
		charTable.add(new int[] {}, 'P');
		charTable.add(new int[] {}, 'Q');
		charTable.add(new int[] {}, 'R');
		charTable.add(new int[] {}, 'S');
		charTable.add(new int[] {}, 'T');
		charTable.add(new int[] {}, 'U');
		charTable.add(new int[] {}, 'V');
		charTable.add(new int[] {}, 'W');
		charTable.add(new int[] {}, 'X');
		charTable.add(new int[] {}, 'Y');
		charTable.add(new int[] {}, 'Z');
		charTable.add(new int[] {}, '-');
		charTable.add(new int[] {}, '.');
		charTable.add(new int[] {}, ' ');
		charTable.add(new int[] {}, '$');
		charTable.add(new int[] {}, '/');
		charTable.add(new int[] {}, '+');
		charTable.add(new int[] {}, '%');

		charTable.buildGroupsByLength(defaultSettings);

		// The same pattern list is passed as both inputs, so the encoded table depends only on
		// charTable and must be built after charTable is complete.
		PointList pointList = combinePatterns(charTable.patterns, charTable.patterns, 1000, 10000000);
		encodedTable = new PatternSet();
		encodedTable.addAll(pointList);
		encodedTable.buildGroupsByLength(defaultSettings);

		// Start and stop use the same code, so the guard pattern is identical at both ends.
		startPattern = createPattern(new int[] {42});
		stopPattern = createPattern(new int[] {42});
	}
}
