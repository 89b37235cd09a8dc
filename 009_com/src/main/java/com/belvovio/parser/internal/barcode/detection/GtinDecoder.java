/*
 * Decodes Code 128 codes into a GS1 element string that must be a single 16-digit element starting
 * with 01. It reuses extractText from the parent class and parses the text with Gs1Parser. The
 * result is rejected if parsing fails, the shape is wrong, or the context does not support
 * BarcodeFormat.qB.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.gs1.Gs1Parser;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.StringUtil;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.tuples.Pair;

class GtinDecoder extends Code128Reader {
    @Override
    public BarcodeReaderBase newInstance() {
        return new GtinDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] originalCodes, BarcodeContext context, ScanOptions options) {
        DecodeResult result = new DecodeResult(BarcodeFormat.qB, originalCodes);

        ParseOutcome outcome = extractText(originalCodes, options);
        if (null == outcome) {
            return null;
        }

        result.checkDigit = outcome.checkDigit;
        result.checkPosition = outcome.checkPosition;
        Pair decodeResult = Gs1Parser.parse(outcome.text);
        if (!((Boolean) decodeResult.second)) {
            return null;
        }

        String decoded = (String) decodeResult.first;
        // Brackets around element identifiers are removed before the length check, so
        // "(01)12345678901234" counts as 16 characters: 01 plus 14 digits.
        String numericOnly = StringUtil.replace(StringUtil.replace(decoded, "(", ""), ")", "");
        boolean valid = numericOnly.length() == 16 && StringUtil.startsWith(numericOnly, "01") && context.supports(BarcodeFormat.qB);
        if (!valid) {
            return null;
        }

        // The bracketed form, not the numeric-only one, becomes the result text after FNC codes
        // are replaced.
        result.text = replaceFncCodes(true, decoded);
        return result;
    }
}
