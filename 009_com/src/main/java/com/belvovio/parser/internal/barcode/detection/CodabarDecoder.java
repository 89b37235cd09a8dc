/*
 * Decodes a Codabar symbol from a value array: the inherited extractText supplies text and check
 * data, then decode narrows the text to a window, recomputes a check character with Checksum and
 * accepts the symbol only if it matches. Every failing step returns null instead of a partial
 * result.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.StringUtil;

class CodabarDecoder extends Code128Reader {
	@Override
	public BarcodeReaderBase newInstance() {
		return new CodabarDecoder();
	}

	@Override
	public BarcodeReaderBase.DecodeResult decode(Integer[] numArray, BarcodeContext context, ScanOptions options) {
		BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.CODABAR, numArray);
		DecodeParts parts = extractText(numArray, options);
		if (null == parts) {
			return null;
		}

		result.checkDigit = parts.checkDigit;
		result.checksumLength = parts.checksumLength;

		String text = parts.text;

		if (StringUtil.isNullOrEmpty(text)) {

			return null;
		}

		// When that branch runs, the window skips 7 leading and 2 trailing characters. For
		// example, a 20-character text gives an 11-character window starting at index 7.
		int offset = 0, length = text.length();
		// strip the fixed prefix and suffix when both are present
		if (StringUtil.startsWith(text, "")
				&& StringUtil.endsWith(text, "")) {
			offset = 7;
			length -= 9;
		}

		// Windows shorter than 4 characters are rejected before any checksum is computed.
		if (length < 4) {
			return null;
		}

		// The check character is computed over the window minus its last character and compared
		// with that last character. result.text still keeps the full untrimmed text.
		String checkDigit = new Checksum(StringUtil.substring(
				text, offset, length - 1)).compute();
		char digit = text.charAt(offset + length - 1);
		if (checkDigit == null || checkDigit.charAt(0) != digit || !"".equals(StringUtil.substring(text, offset, 2))) {

			return null;
		}

		result.text = text;
		return result;
	}
}
