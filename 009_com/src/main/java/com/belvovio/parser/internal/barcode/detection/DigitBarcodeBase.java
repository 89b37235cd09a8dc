/*
 * Base class for digit readers. Its buildResult turns a digit array into a DecodeResult with text
 * and checksum status. toDigitString produces the text, and the checksum path depends on the scan
 * mode and the caller's requiresCheck flag. countChar supports the test that skips all-zero texts.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.ChecksumValidation;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.IntCompare;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.StringUtil;

/// <summary>
/// Base class for barcodes that are encoded using digits.
/// </summary>
abstract class DigitBarcodeBase  extends BarcodeReaderBase
{
    protected BarcodeReaderBase.DecodeResult buildResult(Integer[] digits, ScanOptions options, BarcodeType barcodeType, boolean requiresCheck)
    {
        BarcodeReaderBase.DecodeResult res = new BarcodeReaderBase.DecodeResult(barcodeType, digits);

        // String interpretation
        String text = toDigitString(digits);
        if (StringUtil.isNullOrEmpty(text)) return null;

        // Because && binds tighter than ||, this reads as (mode not OFF and requiresCheck) or mode
        // ON. Here a failed checksum split rejects the whole result, and the check character is
        // removed from the text.
        if (options.mode != ChecksumValidation.OFF && requiresCheck ||
	        options.mode == ChecksumValidation.ON)
        {
            BarcodeReaderBase.DecodeParts tmpRes = splitChecksum(text, barcodeType, 1);
            if (null == tmpRes) return null;

            res.checksum = tmpRes.checksum;
            res.status = 3;
            text = tmpRes.text;
        }
        else
        {
            // Mark as verified when a check char is found in a text that is not all zeros.
            if (1 < text.length() && countChar(text, '0') < text.length() &&
                null != splitChecksum(text, barcodeType, 1))
                res.status = 3;
        }

        res.text = text;
        return res;
    }

    protected int countChar(String text, char ch)
    {
        int res = 0;
        for (int idx = 0; idx < text.length(); ++idx)
        {
            if (text.charAt(idx) == ch) ++res;
        }
        return res;
    }

    /**
     * Each value is reduced modulo 10, so 13 contributes "3". An empty array yields empty text,
     * which buildResult rejects.
     */
    protected String toDigitString(Integer[] digits)
    {
        TextBuilder b = new TextBuilder();
        for (int idx = 0; idx < digits.length; ++idx)
        {
            b.append(IntCompare.toString(digits[idx] % 10));
        }
        return b.toString();
    }
}
