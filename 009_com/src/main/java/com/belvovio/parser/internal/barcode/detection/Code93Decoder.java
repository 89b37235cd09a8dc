/*
 * Decodes Code 93 symbols from value arrays. Text is extracted starting after the first value; its
 * last two characters form the check pair and the rest is the data. Code points 256 to 259 are
 * expanded to bracketed markers before verification, and removeEscapes then runs four replace
 * calls keyed on those markers over the data. decode runs toText, then decodeText, then
 * decodeParts; hasValidChecksum repeats the check without building a result.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ChecksumMode;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.runtime.StringUtil;

class Code93Decoder extends BarcodeReaderBase {
	@Override
	public BarcodeReaderBase newInstance() {
		return new Code93Decoder();
	}

	@Override
	public BarcodeReaderBase.DecodeResult decode(Integer[] numArray, BarcodeContext context, ScanOptions options) {
		BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.CODE93, numArray);
		String str = ExtractOptions.toText(numArray, 1, numArray.length - 2);
		if (StringUtil.isNullOrEmpty(str)) {

			return null;
		}

		// Texts shorter than 2 are rejected because decodeParts always splits off the last two
		// characters as the check pair.
		if (str.length() < 2) {

			return null;
		}

		BarcodeReaderBase.DecodeParts checksumResult = decodeText(str, options);
		if (null == checksumResult) {

			return null;
		}

		result.checkDigit = checksumResult.checkDigit;
		result.text = checksumResult.text;
		result.checksumLength = checksumResult.checksumLength;
		return result;
	}

	public boolean hasValidChecksum(Integer[] numArray) {
		// Arrays of fewer than 5 values are rejected before any text is extracted.
		if (numArray.length < 5) {
			return false;
		}

		String str = ExtractOptions.toText(numArray, 1, numArray.length - 2);
		if (StringUtil.isNullOrEmpty(str)) {
			return false;
		}

		// substring takes a start and a count here: the first call keeps all but the last two
		// characters, and the second takes exactly the last two.
		String checksumC = expandExtended(StringUtil.substring(str, 0, str.length() - 2));
		String checksumK = expandExtended(StringUtil.substring(str, str.length() - 2, 2));
		// Verification runs on the expanded data joined with the expanded pair, and
		// checksumK.length() tells verifyChecksum how many trailing characters are check
		// characters. A null result means the check failed.
		return null != verifyChecksum(StringUtil.concat(new String[] {checksumC, checksumK}),
				BarcodeFormat.CODE93, checksumK.length());
	}

	protected BarcodeReaderBase.DecodeParts decodeParts(String str, BarcodeType barcodeType, ScanOptions options) {
		BarcodeReaderBase.DecodeParts result = new BarcodeReaderBase.DecodeParts();
		String checksumC = expandExtended(StringUtil.substring(str, 0, str.length() - 2));
		String checksumK = expandExtended(StringUtil.substring(str, str.length() - 2, 2));
		// With mode OFF the pair is still split off and dropped but never verified. In that case
		// no check digit or checksum length is recorded.
		if (ChecksumMode.OFF != options.mode) {
			if (null == verifyChecksum(
					StringUtil.concat(new String[] {checksumC, checksumK}), barcodeType,
					checksumK.length())) {
				return null;
			}

			result.checkDigit = checksumK;
			result.text = checksumC;
			result.checksumLength = 3;
		} else {
			result.text = checksumC;
		}

		return result;
	}

	/**
	 * Code points 256 to 259 map in order to "($)", "(%)", "(/)" and "(+)", and every other
	 * character is copied unchanged. For example, 'A', 257, 'B' becomes "A(%)B".
	 */
	protected String expandExtended(String str) {
		com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder sb = new com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
			case 256:
				sb.append("($)");
				break;

			case 257:
				sb.append("(%)");
				break;

			case 258:
				sb.append("(/)");
				break;

			case 259:
				sb.append("(+)");
				break;
			default:
				sb.appendChar(str.charAt(i));
				break;
			}
		}
		return sb.toString();
	}

	protected BarcodeReaderBase.DecodeParts decodeText(String str, ScanOptions options) {
		BarcodeReaderBase.DecodeParts result = decodeParts(str, BarcodeFormat.CODE93, options);
		if (null == result) {
			return null;
		}

		// Markers produced by expandExtended are processed only after the checksum has passed on
		// the expanded form.
		result.text = removeEscapes(result.text);
		return result;
	}

	protected String removeEscapes(String str) {
		return StringUtil.replace(
				StringUtil.replace(
						StringUtil.replace(
								StringUtil.replace(str, "($)", ""), "(%)",
								""),
						"(/)", ""),
				"(+)", "");
	}
}
