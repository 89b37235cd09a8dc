/*
 * Decodes Code 128 codes whose text starts with '+' and ends with a check character computed by
 * Checksum over the rest. It reuses the parent's extractText and copies its check digit data into
 * the result. It returns null when the text is empty, the check does not match, or the '+' prefix
 * is missing.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.StringUtil;

class PlusSuffixDecoder extends Code128Reader {
    @Override
    public BarcodeReaderBase newInstance() {
        return new PlusSuffixDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] originalCodes, BarcodeContext context, ScanOptions options) {
        DecodeResult result = new DecodeResult(BarcodeFormat.rH, originalCodes);

        ParseOutcome outcome = extractText(originalCodes, options);
        if (null == outcome) {
            return null;
        }

        result.checkDigit = outcome.checkDigit;
        result.checkPosition = outcome.checkPosition;
        String text = outcome.text;
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }

        // The last character is the check character of the preceding text
        Checksum checksumCalculator = new Checksum(StringUtil.substring(text, 0, text.length() - 1));
        // Only the first character of the computed check string is compared, so for "+ABC5" the
        // check is computed over "+ABC" and its first character must be '5'.
        String expectedCheck = checksumCalculator.calculate();
        char providedCheck = text.charAt(text.length() - 1);
        if (null == expectedCheck || expectedCheck.charAt(0) != providedCheck || !StringUtil.startsWith(text, "+")) {
            return null;
        }

        result.text = text;
        return result;
    }
}
