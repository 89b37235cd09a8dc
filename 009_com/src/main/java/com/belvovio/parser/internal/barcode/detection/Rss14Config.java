/*
 * Holds the fixed RSS14 configuration in one shared instance, built once by the constructor. It
 * consists of outer and inner pattern tables, value ranges, a weight matrix and a map from element
 * count to an offset sequence. The pattern lists become PatternSet lookup tables grouped by type.
 * getSequence returns a boxed copy of a map entry, and toParityIndex maps a group index and a flag
 * to a table index.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.engine.barcode.core.internal.collections.IndexedMap;
import com.belvovio.parser.internal.engine.barcode.core.internal.collections.PointList;
import com.belvovio.parser.internal.engine.barcode.core.internal.imaging.Matrix;

class Rss14Config extends BitmapRowBase {
	/**
	 * The constructor is protected, so code uses this single instance, which is created when the
	 * class is initialized.
	 */
	public static final Rss14Config instance = new Rss14Config();

	// Inner table of DataBar.
	public PatternSet innerTable = null;

	// Maps number of elements into sequence of element offsets.
	protected IndexedMap<Integer, int[]> sequenceMap = null;

	// Initializes a new instance of the Rss14Config class.
	protected Rss14Config() {
		// Set basic properties.
		type = BarcodeFormat.RSS14;

		// Setup outer pattern table.
		PointList outerPatterns = new PointList();
		// Each outer entry pairs five widths summing to 15 and ending in 1, 1 with an odd value
		// from 1 to 11. The inner entries below start with 1, 1, also sum to 15 and carry the even
		// values 2 to 12.
		outerPatterns.addItem(new ByteChunk(new int[] { 1, 8, 4, 1, 1 }, 1));
		outerPatterns.addItem(new ByteChunk(new int[] { 3, 6, 4, 1, 1 }, 3));
		outerPatterns.addItem(new ByteChunk(new int[] { 3, 4, 6, 1, 1 }, 5));
		outerPatterns.addItem(new ByteChunk(new int[] { 3, 2, 8, 1, 1 }, 7));
		outerPatterns.addItem(new ByteChunk(new int[] { 2, 6, 5, 1, 1 }, 9));
		outerPatterns.addItem(new ByteChunk(new int[] { 2, 2, 9, 1, 1 }, 11));

		// Setup inner pattern table.
		PointList innerPatterns = new PointList();
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 4, 8, 1 }, 2));
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 4, 6, 3 }, 4));
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 6, 4, 3 }, 6));
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 8, 2, 3 }, 8));
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 5, 6, 2 }, 10));
		innerPatterns.addItem(new ByteChunk(new int[] { 1, 1, 9, 2, 2 }, 12));

		// Setup fast lookup tables.
		outerTable = new PatternSet();
		// buildValueGroups runs after all entries are added, so the groups cover the full table.
		outerTable.addAll(outerPatterns);
		outerTable.buildValueGroups(type);
		innerTable = new PatternSet();
		innerTable.addAll(innerPatterns);
		innerTable.buildValueGroups(type);

		// Fills the inherited bitmap and elementList fields and the sequence map last, after type
		// and both tables are set.
		bitmap = buildWeightTable();
		elementList = buildRanges();
		sequenceMap = buildSequenceTable();
	}

	// Minimum ratio of width of two elements.
	public float getMinRatio() {
		return 0.7f;
	}

	// Maximum ratio of width of two elements.
	public float getMaxRatio() {
		return 0.8f;
	}

	// Maximum overall width.
	public float getMaxLength() {
		return 11.0f * 2.0f;
	}

	// Transforms a parity flag and group index into an index into the value table.
	public int toParityIndex(int index, boolean flag) {
		// Doubles the index and subtracts one when the flag is set: index 3 gives 6, or 5 with the
		// flag.
		int idx = index * 2;
		if (flag)
			idx -= 1;
		return idx;
	}

	// Gets the sequence for the specified number of elements.
	public Integer[] getSequence(int elements) {
		final int[][] found = new int[][] { null };
		// tryGet writes the found array into found[0]. On a hit the ints are boxed into a new
		// Integer array, so callers cannot change the stored arrays; a count outside 4 to 22 gives
		// null. For 7 elements the result is {1, 6, 3, 8}.
		boolean test = sequenceMap.tryGet(elements, found);
		int[] items = found[0];
		if (test) {
			Integer[] result = new Integer[items.length];
			for (int i = 0; i < items.length; i++)
				result[i] = (int) items[i];
			return result;
		} else
			return null;
	}

	// Builds the hard coded sequence table.
	protected IndexedMap<Integer, int[]> buildSequenceTable() {
		IndexedMap<Integer, int[]> result = new IndexedMap<Integer, int[]>();

		// Each odd count from 5 on shares its sequence with the next even count. Sequence length
		// grows by one per two elements, from 2 entries for 4 elements to 11 entries for 21 and
		// 22.
		result.put(4, new int[] { 1, 2 });
		result.put(5, new int[] { 1, 4, 3 });
		result.put(6, new int[] { 1, 4, 3 });
		result.put(7, new int[] { 1, 6, 3, 8 });
		result.put(8, new int[] { 1, 6, 3, 8 });
		result.put(9, new int[] { 1, 10, 3, 8, 5 });
		result.put(10, new int[] { 1, 10, 3, 8, 5 });
		result.put(11, new int[] { 1, 10, 3, 8, 7, 12 });
		result.put(12, new int[] { 1, 10, 3, 8, 7, 12 });
		result.put(13, new int[] { 1, 10, 3, 8, 9, 12, 11 });
		result.put(14, new int[] { 1, 10, 3, 8, 9, 12, 11 });
		result.put(15, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		result.put(16, new int[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		result.put(17, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
		result.put(18, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 9 });
		result.put(19, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
		result.put(20, new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 });
		result.put(21, new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });
		result.put(22, new int[] { 1, 2, 3, 4, 5, 8, 7, 10, 9, 12, 11 });

		return result;
	}

	// Hard coded value ranges for the DataBar patterns.
	protected ElementList buildRanges() {
		ElementList result = new ElementList();
		// The five ranges follow each other without gaps, from 0 to 4191: each minimum is one more
		// than the previous maximum. The offset argument always equals the range minimum.
		result.add(new Rss14Entry(17, 1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
		result.add(new Rss14Entry(17, 2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
		result.add(new Rss14Entry(17, 3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
		result.add(new Rss14Entry(17, 4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
		result.add(new Rss14Entry(17, 5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));

		return result;
	}

	// Builds the weight-table for the checksum.
	protected Matrix buildWeightTable() {
		// The matrix is created as 8 by 24 and filled with one addDataRow call per row number from
		// 1 to 24, each with eight values.
		Matrix result = new Matrix(8, 24);

		addDataRow(1, result, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		addDataRow(2, result, new int[] { 1, 3, 9, 27, 81, 32, 96, 77 });
		addDataRow(3, result, new int[] { 20, 60, 180, 118, 143, 7, 21, 63 });
		addDataRow(4, result, new int[] { 189, 145, 13, 39, 117, 140, 209, 205 });
		addDataRow(5, result, new int[] { 193, 157, 49, 147, 19, 57, 171, 91 });
		addDataRow(6, result, new int[] { 62, 186, 136, 197, 169, 85, 44, 132 });
		addDataRow(7, result, new int[] { 185, 133, 188, 142, 4, 12, 36, 108 });
		addDataRow(8, result, new int[] { 113, 128, 173, 97, 80, 29, 87, 50 });
		addDataRow(9, result, new int[] { 150, 28, 84, 41, 123, 158, 52, 156 });
		addDataRow(10, result, new int[] { 46, 138, 203, 187, 139, 206, 196, 166 });
		addDataRow(11, result, new int[] { 76, 17, 51, 153, 37, 111, 122, 155 });
		addDataRow(12, result, new int[] { 43, 129, 176, 106, 107, 110, 119, 146 });
		addDataRow(13, result, new int[] { 16, 48, 144, 10, 30, 90, 59, 177 });
		addDataRow(14, result, new int[] { 109, 116, 137, 200, 178, 112, 125, 164 });
		addDataRow(15, result, new int[] { 70, 210, 208, 202, 184, 130, 179, 115 });
		addDataRow(16, result, new int[] { 134, 191, 151, 31, 93, 68, 204, 190 });
		addDataRow(17, result, new int[] { 148, 22, 66, 198, 172, 94, 71, 2 });
		addDataRow(18, result, new int[] { 6, 18, 54, 162, 64, 192, 154, 40 });
		addDataRow(19, result, new int[] { 120, 149, 25, 75, 14, 42, 126, 167 });
		addDataRow(20, result, new int[] { 79, 26, 78, 23, 69, 207, 199, 175 });
		addDataRow(21, result, new int[] { 103, 98, 83, 38, 114, 131, 182, 124 });
		addDataRow(22, result, new int[] { 161, 61, 183, 127, 170, 88, 53, 159 });
		addDataRow(23, result, new int[] { 55, 165, 73, 8, 24, 72, 5, 15 });
		addDataRow(24, result, new int[] { 45, 135, 194, 160, 58, 174, 100, 89 });

		return result;
	}

	static class Rss14Entry extends ValueRange {
		public Rss14Entry(int index, int outSymbol, int minVal, int maxVal, int offset, int elements, int parity,
				int cLeft, int cRight, int divisor, int modulus) {
			super(index, outSymbol, minVal, maxVal, offset, elements, parity, cLeft, cRight, divisor, modulus);
		}

		// Computes the value for the current range.
		@Override
		public int compute(int count, int index) {
			// Multiplies count by the inherited stride, then adds index and base; with stride 10,
			// base 5, count 3 and index 2 the result is 37.
			return (count * stride) + index + base;
		}
	}
}
