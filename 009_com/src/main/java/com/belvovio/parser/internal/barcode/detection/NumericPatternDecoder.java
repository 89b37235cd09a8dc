/*
 * Turns a digit list into numeric-pattern text. The outer digit values are left out of the joined
 * text, and empty text is rejected. When the scan mode is ON, the text goes through extractParts,
 * and any failure there rejects the whole decode.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.codecs.imaging.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.util.StringUtil;

class NumericPatternDecoder extends BarcodeReaderBase {

    @Override
    public BarcodeReaderBase newInstance() {
        return new NumericPatternDecoder();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] digits, BarcodeContext barcodeContext, ScanOptions options) {
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.NUMERIC_PATTERN, digits);
        // The range starts at index 1 and passes length minus 2 as its second bound, so the first
        // digit value never becomes part of the text.
        String text = ArrayUtil.joinRange(digits, 1, digits.length - 2);

        if (StringUtil.isEmpty(text))
            return null;

        // The module width is set to a fixed 3 only on this path; with any other mode the result
        // keeps its default module width and gets no extra data.
        if (ScanMode.ON == options.mode) {
            BarcodeReaderBase.DecodeParts parts = this.extractParts(text, BarcodeFormat.NUMERIC_PATTERN, 1);

            if (null == parts)
                return null;

            result.extra = parts.extra;
            result.moduleWidth = 3;
            text = parts.text;
        }

        result.text = text;

        return result;
    }
}
