package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.imaging.barcode.barcoderecognition.DecodeMode;
import com.belvovio.parser.internal.core.imaging.barcode.internal.text.StringUtil;

/// <summary>
/// EAN-8 / JAN-8 barcode recognition
/// </summary>
class Ean8Reader extends DigitCodeBase {

    /**
     * Returns the copy of the creator
     *
     * @return new instance
     */
    @Override
    public BarcodeReaderBase copy() {
        return new Ean8Reader();
    }

    /**
     * Decodes a bar code from the specified element widths.
     *
     * @param input      Bar code elements widths array.
     * @param context    Bar codes detection context.
     * @param scanOptions   Bar code scanner options.
     * @return Instance of DecodeResult type
     */
    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] input, BarcodeContext context, ScanOptions scanOptions) {

        Integer[] digits = expandCodes(input);

        // Check length
        if (digits.length != 8)
            return null;

        // The result is built before the digit checks, but it is only returned once every check
        // passes. A null return always means "not decoded", never a partial result.
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.EAN8, digits);

        // Check for invalid digits
        if (hasNonDigitValue(digits))
            return null;

        // Merge digits into string
        String digitString = toDigitString(digits);
        if (StringUtil.isNullOrEmpty(digitString))
            return null;

        // Parse
        if (DecodeMode.OFF != scanOptions.mode) {

            // Normalize
            BarcodeReaderBase.DecodeParts parts = parseText(digitString, BarcodeFormat.EAN8, 1);
            // A failed normalization rejects the whole code. It never falls back to the raw digit
            // string.
            if (null == parts)
                return null;

            result.segments = parts.segments;
            digitString = parts.text;
            // Segments and group are set only when parsing is enabled. With DecodeMode.OFF the
            // text stays the raw digit string.
            result.group = 0x02;
        }

        // Success
        result.text = digitString;
        return result;
    }

    /**
     * Determines whether bar code seems to be valid and needs to be decoded.
     *
     * @param input Bar code elements widths array.
     * @return true if the bar code can be decoded
     */
    public boolean canDecode(Integer[] input) {

        // Same checks as decode, but parseText runs regardless of DecodeMode. So this can reject a
        // code that decode would accept with parsing off.
        Integer[] digits = expandCodes(input);

        // Check length
        if (digits.length != 8)
            return false;

        // Check for invalid digits
        if (hasNonDigitValue(digits))
            return false;

        // Merge digits into string
        String digitString = toDigitString(digits);
        if (StringUtil.isNullOrEmpty(digitString))
            return false;

        // Parse
        return null != parseText(digitString, BarcodeFormat.EAN8, 1);
    }
}
