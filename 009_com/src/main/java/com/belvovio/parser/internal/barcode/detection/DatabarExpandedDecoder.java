/*
 * Turns a group of exactly six codes into a short numeric result by converting them to a digit
 * string. When checksum mode is on, the string is verified and replaced by its checked text before
 * it is returned.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.ChecksumMode;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.StringUtil;

class DatabarExpandedDecoder extends NumericDecoder {
    @Override
    public BarcodeReaderBase newInstance() {
        return new DatabarExpandedDecoder();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] codes, com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext context, ScanOptions options) {
        // Any length other than six returns null, so callers must treat null as no match.
        if (codes.length != 6) {
            return null;
        } else {
            BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.SHORT_NUMERIC, codes);
            String text = this.toDigitString(codes);
            // An empty digit string means the codes did not convert, so no result is built.
            if (StringUtil.isNullOrEmpty(text)) {
                return null;
            } else {
                // In any other mode the digit string is returned unverified, with quality and
                // checksum left as constructed.
                if (options.mode == ChecksumMode.ON) {
                    BarcodeReaderBase.DecodeParts parts = this.verifyChecksum(text, BarcodeFormat.SHORT_NUMERIC, 1);
                    if (null == parts) {
                        return null;
                    }

                    // Quality 3 and the checksum are only set on this verified path; a failed
                    // check rejects the whole result.
                    result.quality = 3;
                    result.checksum = parts.checksum;
                    text = parts.codeText;
                }

                result.codeText = text;
                return result;
            }
        }
    }

}
