/*
 * Reads Code 39 symbols by passing the values straight to the inherited buildResult, tagged CODE39
 * with its last argument false; this class adds no checks of its own.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

class Code39Decoder extends DigitBarcodeBase {

	@Override
	public BarcodeReaderBase newInstance() {
		return new Code39Decoder();
	}

	@Override
	public BarcodeReaderBase.DecodeResult decode(Integer[] numArray, BarcodeContext context, ScanOptions options) {
		return buildResult(numArray, options, BarcodeFormat.CODE39, false);
	}
}
