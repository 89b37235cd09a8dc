package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.engine.barcode.core.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.engine.barcode.core.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.engine.barcode.core.internal.runtime.IntCompare;
import com.belvovio.parser.internal.engine.barcode.core.internal.runtime.StringUtil;

// Reader that turns each symbol value into a pair of digits.
class NumericDecoder extends BarcodeReaderBase {
	/**
	 * Creates a new instance of the current reader instance.
	 * 
	 * @return
	 *         New instance of the current reader.
	 */
	@Override
	public BarcodeReaderBase newInstance() {
		return new NumericDecoder();
	}

	/**
	 * Performs decoding of the specified symbol values.
	 *
	 * @param input
	 *            The symbol values.
	 * @param context
	 *            Additional barcode detection info.
	 * @param options
	 *            The scan options.
	 * @return The decoded result, or null if decoding fails.
	 */
	@Override
	public DecodeResult decode(Integer[] input, BarcodeContext context, ScanOptions options) {
		// Create result data.
		DecodeResult data = new DecodeResult(BarcodeFormat.INTERLEAVED_2_OF_5, input);

		// Extract the string content
		String content = toDigitString(input);
		// Content can only be empty when there are no symbol values, because each value adds
		// exactly two characters.
		if (StringUtil.isNullOrEmpty(content)) {
			return null;
		}

		// Apply checksum logic.
		if (options.mode == ScanMode.ON) {
			// Only in ScanMode.ON. A failed checksum rejects the whole symbol; on success the
			// checksum's text and extra data replace the raw digits.
			DecodeParts res = applyChecksum(content, BarcodeFormat.INTERLEAVED_2_OF_5, 1);
			if (null == res)
				return null;

			data.level = 3;
			data.extra = res.extra;
			content = res.text;
		}

		data.text = content;
		return data;
	}

	// Converts the specified symbol values into their textual representation.
	protected String toDigitString(Integer[] data) {
		TextBuilder sb = new TextBuilder();
		for (int i = 0; i < data.length; i++)
			sb.append(IntCompare.format(data[i] % 100, "D2"));
		return sb.toString();
	}
}
