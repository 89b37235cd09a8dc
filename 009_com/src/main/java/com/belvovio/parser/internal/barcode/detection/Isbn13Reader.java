/*
 * Decodes a code sequence as an ISBN-13 symbol. The codes are expanded to exactly 12 entries and
 * turned into a 13-character digit string, which must begin with 978 or 979. The string is then
 * returned whole or, unless checksum checking is off, split into a body and a check value.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.ChecksumMode;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.StringUtil;

class Isbn13Reader extends EanReaderBase {

    @Override
    public BarcodeReaderBase newInstance() {
        Isbn13Reader r = new Isbn13Reader();
        return r;
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] codes, BarcodeContext context, ScanOptions opts) {
        Integer[] data = expandCodes(codes);

        if (data.length != 12) {
            return null;
        }

        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.ISBN13, data);
        String value = toDigitString(data);

        if (StringUtil.isNullOrEmpty(value)) {
            return null;
        }

        if (value.length() != 13) {
            return null;
        }

        if (!value.startsWith("978") && !value.startsWith("979")) {
            return null;
        }

        // With checksum mode OFF the text keeps all 13 digits. Otherwise it holds only the body
        // from splitChecksum, any split failure rejects the symbol, and variant is set to 2.
        if (ChecksumMode.OFF != opts.mode) {
            BarcodeReaderBase.DecodeParts dv = splitChecksum(value, BarcodeFormat.ISBN13, 1);

            if (null == dv) {
                return null;
            }

            result.checksum = dv.check;
            value = dv.body;
            result.variant = 2;
        }

        result.text = value;
        return result;
    }
}
