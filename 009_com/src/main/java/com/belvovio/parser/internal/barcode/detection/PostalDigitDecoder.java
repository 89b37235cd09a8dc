/*
 * Decodes a row of codes as a digit string for BarcodeFormat.qr. decode drops the first code and
 * the last two codes, and formatDigits renders each remaining code as a digit or '-'. Unless the
 * scan mode is OFF, verifyCheckDigits splits off the trailing check digits and compares them with
 * a calculator from ChecksumFactory.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.shaded.vendor.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.b.internal.checksum.ChecksumFactory;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.IntCompare;
import com.belvovio.parser.internal.shaded.vendor.barcode.internal.runtime.StringUtil;

class PostalDigitDecoder extends BarcodeReaderBase {
    @Override
    public BarcodeReaderBase newInstance() {
        return new PostalDigitDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] originalCodes, BarcodeContext context, ScanOptions options) {
        DecodeResult result = new DecodeResult(BarcodeFormat.qr, originalCodes);

        // Skip the leading code and the two trailing codes
        Integer[] digitSlice = ArrayUtil.copyOfRange(originalCodes, 1, originalCodes.length - 2);
        String rawDigits = formatDigits(digitSlice);
        if (StringUtil.isNullOrEmpty(rawDigits)) {
            return null;
        }

        // With checking on, the returned text is the body without its check digits, and
        // checkPosition is fixed at 3.
        if (ScanMode.OFF != options.mode) {
            ParseOutcome validated = verifyCheckDigits(rawDigits);
            if (null == validated) {
                return null;
            }
            result.checkDigit = validated.checkDigit;
            result.checkPosition = 3;
            rawDigits = validated.text;
        }

        result.text = rawDigits;
        return result;
    }

    protected String formatDigits(Integer[] codes) {
        TextBuilder tb = new TextBuilder();
        for (int i = 0; i < codes.length; i += 1) {
            // Only code % 100 counts, and values of 10 and up print '-', so 107 prints '7' and 45
            // prints '-'.
            int code = codes[i] % 100;
            if (code < 10) {
                tb.append(IntCompare.toText(code));
            } else {
                tb.appendChar('-');
            }
        }
        return tb.toString();
    }

    protected ParseOutcome verifyCheckDigits(String rawDigits) {
        ParseOutcome parsed = new ParseOutcome();
        String digits = rawDigits;
        // Texts of 12 or more characters carry two check digits, shorter ones carry one
        boolean extended = digits.length() >= 12;
        // For a 14-character text "12345678901234" the check is "34" and the body "123456789012";
        // for "12345" the check is "5" and the body "1234".
        String checkDigit = extended ? StringUtil.substring(digits, digits.length() - 2, 2) : StringUtil.substring(digits, digits.length() - 1, 1);
        String expected;
        String body = extended ? StringUtil.substring(digits, 0, digits.length() - 2) : StringUtil.substring(digits, 0, digits.length() - 1);
        ChecksumFactory factory = new ChecksumFactory();
        ChecksumCalculator calculator = factory.createCalculator(BarcodeFormat.qr, body);
        if (null != calculator) {
            expected = calculator.calculate();
            if (null != expected) {
                // A short text compares only the first character of the calculated check string.
                expected = extended ? expected : StringUtil.substring(expected, 0, 1);
            }
        } else {
            expected = null;
        }
        // endsWith lets a longer calculated string match when its tail equals the extracted check;
        // a null calculator or null result rejects the row.
        if (null == expected || !StringUtil.endsWith(expected, checkDigit)) {
            return null;
        }
        parsed.checkDigit = expected;
        parsed.text = body;
        return parsed;
    }
}
