/*
 * Reader that accepts 13-character digit texts starting with "979" and reports them as ISBN. The
 * extracted digits must number 12, and their text form must be 13 characters long. Unless checksum
 * validation is OFF, the check character is split off with splitChecksum, and a failed split
 * rejects the symbol. With validation OFF, all 13 characters stay in the text and the status is
 * left unset.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.ChecksumValidation;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.StringUtil;

/// <summary>
/// Decoder for 13 digit texts with the "979" prefix.
/// </summary>
class IsbnDecoder extends EanReaderBase
{
    @Override
    public BarcodeReaderBase newInstance()
    {
        return new IsbnDecoder();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] digits, BarcodeContext context, ScanOptions options)
    {
        Integer[] digits1 = extractDigits(digits);
        if (digits1.length != 12) return null;

        // The result holds the extracted 12 digits, not the raw input array.
        BarcodeReaderBase.DecodeResult res = new BarcodeReaderBase.DecodeResult(BarcodeFormat.ISBN, digits1);

        // String interpretation
        String text = toText(digits1);

        if (StringUtil.isNullOrEmpty(text)) return null;
        if (text.length() != 13) return null;

        // Check range
        if (!StringUtil.startsWith(text, "979"))
        {
            return null;
        }

        // Check char is split off unless validation is turned off.
        if (ChecksumValidation.OFF != options.mode)
        {
            BarcodeReaderBase.DecodeParts tmpRes = splitChecksum(text, BarcodeFormat.ISBN, 1);
            if (null == tmpRes) return null;

            res.checksum = tmpRes.checksum;
            text = tmpRes.text;
            res.status = 2;
        }

        res.text = text;
        return res;
    }
}
