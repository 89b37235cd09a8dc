/*
 * Decodes a row of symbol codes into text by checking its last character against a computed check
 * character. The codes minus the outer ones are joined into text, an optional fixed-size wrapper
 * is trimmed, and the result is returned only when the check matches.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.c.a.b.internal.checksum.Checksum;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.strings.StringUtil;

/**
 * Decoder for the alternate checksum symbology.
 */
class AlternateChecksumDecoder extends NumericPatternDecoder {
    @Override
    public BarcodeReaderBase newInstance() {
        return new AlternateChecksumDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] i, BarcodeContext barcodeContext, ScanOptions o) {
        DecodeResult res = new DecodeResult(BarcodeFormat.ALT_CHECKSUM, i);
        String text = ArrayUtil.joinRange(i, 1, i.length - 2);
        if (StringUtil.isNullOrEmpty(text)) {
            return null;
        }

        int start, len;
        start = 0;
        len = text.length();

        if (StringUtil.startsWith(text, "") && StringUtil.endsWith(text, "")) {
            // When the wrapper test passes, seven leading characters are skipped and nine are cut
            // from the length, so two trailing characters also fall outside the checked span.
            start += 7;
            len -= 9;
        }

        if (len < 4) {
            return null;
        }

        // The check is computed over the span minus its final character; that final character is
        // compared below as the check character.
        Checksum chk = new Checksum(StringUtil.substring(text, start, len - 1));
        String ch = chk.computeCheck();
        char cc = text.charAt(start + len - 1);

        // On success the whole joined text, not the trimmed span, becomes the result text.
        if ((ch != null) && (ch.charAt(0) == cc) && "".equals(StringUtil.substring(text, start, 2))) {
            res.text = text;
            return res;
        }

        return null;
    }
}
