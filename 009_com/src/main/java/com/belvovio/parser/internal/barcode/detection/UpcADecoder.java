/*
 * Decodes UPC-A from symbol codes: the expanded codes must be exactly twelve digit values, which
 * are turned into a digit string. When the scan mode is not OFF, the string is split by
 * parseAddOn, and the variant, text and level 2 are taken from its parts. isValid applies the same
 * checks but always runs add-on parsing, whatever the mode.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.strings.StringUtil;

/**
 * UPC-A symbology decoder.
 */
class UpcADecoder extends DigitCodeBase {
    
    @Override
    public BarcodeReaderBase newInstance() {
        return new UpcADecoder();
    }

    @Override
    public DecodeResult decode(Integer[] input, BarcodeContext barcodeContext, ScanOptions o) {
        // The length rule applies after expansion, so the input itself may have a different count.
        Integer[] c = expandCodes(input);

        if (c.length != 12) {
            return null;
        }

        DecodeResult res = new DecodeResult(BarcodeFormat.UPC_A, c);

        if (hasNonDigitValue(c)) {
            return null;
        }

        String txt = toDigitString(c);

        if (StringUtil.isNullOrEmpty(txt)) {
            return null;
        }

        // With mode OFF the digit string is returned as is; otherwise a failed add-on parse
        // rejects the whole symbol.
        if (ScanMode.OFF != o.mode) {
            DecodeParts parts = parseAddOn(txt, BarcodeFormat.UPC_A, 1);

            if (null == parts) {
                return null;
            }

            res.variant = parts.variant;
            txt = parts.text;
            res.level = 2;
        }

        res.text = txt;
        return res;
    }

    /**
     * Determines whether specified is valid according to the symbology
     * rules.
     */
    public boolean isValid(Integer[] c) {
        c = expandCodes(c);

        if (c.length != 12) {
            return false;
        }

        if (hasNonDigitValue(c)) {
            return false;
        }

        String txt = toDigitString(c);

        if (StringUtil.isNullOrEmpty(txt)) {
            return false;
        }

        // Here add-on parsing is required regardless of scan mode, so a code that decode accepts
        // with mode OFF can still fail here.
        DecodeParts parts = parseAddOn(txt, BarcodeFormat.UPC_A, 1);

        if (null == parts) {
            return false;
        }

        return true;
    }

}
