/*
 * Decodes EAN add-on symbols of 2 or 5 digits. Each value is first reduced modulo 100: a value of
 * 10 or more marks a G-parity digit, a smaller one an L-parity digit, and the digit is the value
 * modulo 10. The parity string's index in PATTERN_TABLE gives the expected check value. Unless
 * checksum mode is OFF, the digits must reproduce that value: the number mod 4 for two digits, or
 * a weighted sum mod 10 for five.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ChecksumMode;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.lookup.CcittReader;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.Int32Parser;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.IntCompare;

class EanAddonDecoder extends BarcodeReaderBase {
	/**
	 * Entries 0 to 3 serve 2-digit add-ons and entries 4 to 13 serve 5-digit add-ons. A string's
	 * position within its range is the check value.
	 */
	private static final CcittReader PATTERN_TABLE = new CcittReader("LL", "", "", "GG", "", "", "", "", "", "", "", "", "", "");

	@Override
	public BarcodeReaderBase newInstance() {
		return new EanAddonDecoder();
	}

	@Override
	public BarcodeReaderBase.DecodeResult decode(Integer[] numArray, BarcodeContext context, ScanOptions options) {
		// The result is built from this reduced copy, so it carries the reduced values, not the
		// raw array.
		Integer[] numArray2 = moduloValues(numArray);
		BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.EAN_ADDON, numArray2);
		BarcodeReaderBase.DecodeParts checksumResult = null;
		// Only lengths 2 and 5 are accepted; any other count returns null.
		switch (numArray2.length) {
		case 2:
			checksumResult = decodeAddon2(numArray2, options.mode);
			break;

		case 5:
			checksumResult = decodeAddon5(numArray2, options.mode);
			break;

		default:
			return null;
		}

		if (null == checksumResult) {

			return null;
		}

		result.checkDigit = "";
		result.text = checksumResult.text;
		// checksumLength is set to 2 only when checksum mode is not OFF.
		if (ChecksumMode.OFF != options.mode) {
			result.checksumLength = 2;
		}
		return result;
	}

	protected BarcodeReaderBase.DecodeParts decodeAddon2(Integer[] numArray, ChecksumMode mode) {

		if (numArray.length != 2) {

			return null;
		}

		BarcodeReaderBase.DecodeParts result = new BarcodeReaderBase.DecodeParts();
		com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder sb = new com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder();
		com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder sb2 = new com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder();
		// For example, values 3 and 17 give the parity string "LG" and the digits "37".
		for (int i = 0; i < numArray.length; i++) {
			if (numArray[i] < 10) {
				sb2.appendChar('L');
			} else {
				sb2.appendChar('G');
			}

			sb.append(IntCompare.format(numArray[i] % 10));
		}

		String str = sb2.toString();
		String str2 = sb.toString();
		int n = 0;
		// A parity string outside entries 0 to 3 is rejected even with mode OFF, unlike the
		// 5-digit path, which tolerates it.
		switch (PATTERN_TABLE.indexOf(str)) {
		case 0:
			n = 0;
			break;

		case 1:
			n = 1;
			break;

		case 2:
			n = 2;
			break;

		case 3:
			n = 3;
			break;

		default:
			return null;
		}

		int element = 0;
		// A parse failure becomes a null result instead of propagating.
		try {
			element = Int32Parser.parse(str2);
		} catch (RuntimeException exception) {

			return null;
		}

		// For example, "37" parses to 37, and 37 % 4 = 1, so only the parity at index 1 passes.
		if ((ChecksumMode.OFF != mode) && (element % 4) != n) {

			return null;
		}

		result.text = str2;
		result.checkDigit = IntCompare.format(n);
		return result;
	}

	protected BarcodeReaderBase.DecodeParts decodeAddon5(Integer[] numArray, ChecksumMode mode) {
		if (numArray.length != 5) {
			return null;
		}

		BarcodeReaderBase.DecodeParts result = new BarcodeReaderBase.DecodeParts();
		com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder sb = new com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder();
		com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder sb2 = new com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder();
		for (int i = 0; i < numArray.length; i++) {
			if (numArray[i] < 10) {
				sb2.appendChar('L');
			} else {
				sb2.appendChar('G');
			}

			sb.append(IntCompare.format(numArray[i] % 10));
		}

		String str = sb2.toString();
		String str2 = sb.toString();
		int n = 0;
		// With mode OFF an unknown parity is tolerated and the check value falls back to 0.
		switch (PATTERN_TABLE.indexOf(str)) {
		default:
			if (ChecksumMode.OFF != mode) {
				return null;
			}

			n = 0;
			break;

		case 4:
			n = 0;
			break;

		case 5:
			n = 1;
			break;

		case 6:
			n = 2;
			break;

		case 7:
			n = 3;
			break;

		case 8:
			n = 4;
			break;

		case 9:
			n = 5;
			break;

		case 10:
			n = 6;
			break;

		case 11:
			n = 7;
			break;

		case 12:
			n = 8;
			break;

		case 13:
			n = 9;
			break;
		}

		if (ChecksumMode.OFF != mode) {
			int element = 0;

			// weights alternate 3 and 9 by digit position
			for (int i = 0; i < str2.length(); i++) {
				// Subtracting 48 turns each character into its digit. For example, "12345" sums to
				// 1·3+2·9+3·3+4·9+5·3 = 81, so the parity must give check value 1.
				element += ((short) str2.charAt(i) - 48) * ((i % 2 * 6) + 3);
			}

			if ((element % 10) != n) {
				return null;
			}
		}

		result.text = str2;
		result.checkDigit = IntCompare.format(n);
		return result;
	}

	/**
	 * For example, 117 becomes 17. Java's % keeps the sign, so negative values stay negative.
	 */
	protected Integer[] moduloValues(Integer[] numArray) {
		Integer[] result = new Integer[numArray.length];
		for (int i = 0; i < numArray.length; i++) {
			result[i] = numArray[i] % 100;
		}
		return result;
	}
}
