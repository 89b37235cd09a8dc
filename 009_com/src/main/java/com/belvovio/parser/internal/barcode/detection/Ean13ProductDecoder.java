/*
 * Runs the inherited Code 128 text extraction and keeps the result, tagged as a Swiss Post parcel
 * code, only for a few text shapes. These are: one of ten listed four-digit codes, an 18-digit
 * number starting with "98", or a 13-character code running from "R" to "CH" whose digits pass a
 * check-digit test. Any other 18-digit number is also kept, but only when Code 128 is not among
 * the requested types. Every other text makes decode return null.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.Iterator;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.components.imaging.barcode.internal.checksum.ChecksumCalculator;
import com.belvovio.parser.internal.c.a.b.internal.checksum.ChecksumFactory;
import com.belvovio.parser.internal.components.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.components.imaging.barcode.internal.runtime.CharUtil;
import com.belvovio.parser.internal.components.imaging.barcode.internal.runtime.StringUtil;

class Ean13ProductDecoder extends Code128Reader {

    @Override
    public BarcodeReaderBase createDecoder() {
        return new Ean13ProductDecoder();
    }

    /**
     * extractText fills displayText, moduleWidth and text; a null from it means nothing was read.
     * isLongEan is true for every 18-digit number, coupons included, but coupons return before
     * that flag is used.
     */
    @SuppressWarnings("unused")
    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] widths, BarcodeContext context, ScanOptions options) {
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.SWISS_POST_PARCEL, widths);
        String resultDigits;

        BarcodeReaderBase.DecodeParts parts = extractText(widths, options);
        if (null == parts)
            return null;
        result.displayText = parts.displayText;
        result.moduleWidth = parts.moduleWidth;
        result.text = parts.text;

        resultDigits = result.text;

        // "0610" passes all three tests and is returned at once. "0611" fails the list match, and
        // since it is neither 18 nor 13 characters long, decoding ends with null.
        boolean isAllowedProduct = resultDigits.length() == 4 && isAllDigits(resultDigits) && hasPrefixInList(resultDigits);
        boolean isCoupon = resultDigits.length() == 18 && isAllDigits(resultDigits) && StringUtil.startsWith(resultDigits, "98");
        boolean isLongEan = resultDigits.length() == 18 && isAllDigits(resultDigits);

        if (isAllowedProduct || isCoupon) {
            return result;
        }

        // Only the digits inside such a code are checked. On success, text stays the full code,
        // displayText becomes the computed check digit, and moduleWidth keeps the value from
        // extractText.
        if (resultDigits.length() == 13 && StringUtil.startsWith(resultDigits, "R")
                && StringUtil.endsWith(resultDigits, "CH")) {
            BarcodeReaderBase.DecodeParts bookland = decodeBookland(resultDigits);
            if (null != bookland) {
                result.displayText = bookland.displayText;
                result.text = bookland.text;
                return result;
            }
        }

        // Long numeric codes are left to the Code 128 decoder when that type is requested.
        return isLongEan ?
                (context.contains(BarcodeFormat.CODE128) ?
                        null :
                        result)
                : null;
    }

    /**
     * Verifies the check digit of the digits contained in the given code.
     *
     * @param resultDigits decoded text
     * @return the parts carrying the check digit, or null
     */
    protected BarcodeReaderBase.DecodeParts decodeBookland(String resultDigits) {
        BarcodeReaderBase.DecodeParts result = new BarcodeReaderBase.DecodeParts();
        String checksum = null;

        String resultParsed = extractDigits(resultDigits);

        // Split off the last digit and recompute it from the remaining digits.
        String validationString = StringUtil.substring(resultParsed, resultParsed.length() - 1, 1);
        String sixdigits = StringUtil.substring(resultParsed, 0, resultParsed.length() - 1);

        // The factory picks the Swiss Post calculator. If the calculator or its result is null,
        // checksum stays null and the method returns null. For extracted digits "1234567890", the
        // calculator gets "123456789" and its output must equal "0".
        ChecksumCalculator checksummer = new ChecksumFactory().createCalculator(BarcodeFormat.SWISS_POST_PARCEL, sixdigits);
        if (checksummer != null) {
            String check = checksummer.calculate();
            if (check != null) {
                checksum = check;
            }
        }

        // Whole strings are compared, so a calculator result longer than one character can never
        // match the single validation digit.
        if (checksum != null && StringUtil.areEqual(checksum, validationString)) {
            result.displayText = checksum;
            result.text = resultDigits;
            return result;
        }
        return null;
    }

    /**
     * Returns true for an empty string; decode only calls it after checking the length.
     */
    protected boolean isAllDigits(String str) {
        for (char ch : StringUtil.toCharArray(str))
            if (!CharUtil.isDigit(ch))
                return false;
        return true;
    }

    /**
     * Keeps only digit characters in their original order, so "R12CH" yields "12".
     */
    protected String extractDigits(String str) {
        String result = "";
        for (char ch : StringUtil.toCharArray(str))
            if (CharUtil.isDigit(ch))
                result = StringUtil.concat(result, CharUtil.toText(ch));
        return result;
    }

    /**
     * Returns true only when the code equals one of the ten entries exactly. The list is rebuilt
     * on every call and searched in insertion order.
     */
    protected boolean hasPrefixInList(String code) {
        PointList<String> list = new PointList<String>();
        list.add("0327");
        list.add("0322");
        list.add("0340");
        list.add("0341");
        list.add("0610");
        list.add("1007");
        list.add("2512");
        list.add("0328");
        list.add("0470");
        list.add("0203");
        Iterator iterator = list.getIterator();
        while (iterator.hasNext())
            if (StringUtil.areEqual((String) iterator.next(), code))
                return true;
        return false;
    }
}
