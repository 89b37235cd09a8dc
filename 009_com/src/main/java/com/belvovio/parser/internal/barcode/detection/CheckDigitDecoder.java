/*
 * Accepts a decoded symbol only when its text starts with "+" and its last character equals the
 * first character of the checksum computed over the characters before it; in every other case
 * decode returns null.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.components.imaging.barcode.internal.runtime.StringUtil;

/**
 * Reader for "+"-prefixed codes that end with a check character.
 */
class CheckDigitDecoder extends NumericPatternDecoder {

    @Override
    public BarcodeReaderBase createDecoder() {
        return new CheckDigitDecoder();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] widths, BarcodeContext context, ScanOptions options) {
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.HIBC, widths);

        // The first and last width entries are left out of the join. An empty join stops decoding
        // here, before charAt could run on an empty string.
        String resultDigits = ArrayUtil.joinRange(widths, 1, widths.length - 2);
        String check;
        if (StringUtil.isNullOrEmpty(resultDigits))
            return null;

        // The checksum covers all but the final character, which is the control character. For
        // "+ABC5" the check is computed over "+ABC" and must begin with '5'.
        check = new Checksum(StringUtil.substring(resultDigits, 0, resultDigits.length() - 1))
                .calculate();
        char controlChar = resultDigits.charAt(resultDigits.length() - 1);
        if (check != null && check.charAt(0) == controlChar && StringUtil.startsWith(resultDigits, "+")) { // if we have valid checksum, mark this result as such.
            result.text = resultDigits;
            return result;
        }
        return null;
    }
}
