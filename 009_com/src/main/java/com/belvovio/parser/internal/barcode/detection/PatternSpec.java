/*
 * Pattern description that extends PatternBase with a bitmap slot, null until assigned, and an
 * integer-to-integer cache map created empty for each instance.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.collections.KeyValueMap;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.imaging.Bitmap;

class PatternSpec extends PatternBase {

	public Bitmap decodeInfo = null;
	public KeyValueMap<Integer, Integer> cache = new KeyValueMap<>();

	public PatternSpec(ByteChunk byteChunk, BarcodeType barcodeType) {
		super(byteChunk, barcodeType);
	}
}
