/*
 * Reader for GS1-128 symbols that carry only a GTIN. It decodes through extractText, keeping its
 * checksum and status. The text is then formatted with Gs1Formatter and accepted only if it is
 * Application Identifier 01 followed by 14 digits. Any failed step returns null, and the accepted
 * text passes through replaceFncCodes.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.codec.Gs1Formatter;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.runtime.StringUtil;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.tuples.Pair;

/// <summary>
/// GTIN decoder, accepts texts that start with Application Identifier "01".
/// </summary>
class GtinDecoder2 extends Code128Reader
{
    @Override
    public BarcodeReaderBase newInstance()
    {
        return new GtinDecoder2();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] digits, BarcodeContext context, ScanOptions options)
    {
        BarcodeReaderBase.DecodeResult res = new BarcodeReaderBase.DecodeResult(BarcodeFormat.GS1_CODE_128, digits);

        // Check integrity
        BarcodeReaderBase.DecodeParts tmpRes = extractText(digits, options);
        if (null == tmpRes) return null;

        res.checksum = tmpRes.checksum;
        res.status = tmpRes.status;

        // tryFormat returns a pair: the formatted text first, and a success flag second that must
        // be true.
        Pair res2 = Gs1Formatter.tryFormat(tmpRes.text);
        if (!(Boolean) res2.second) return null;

        String text = (String) res2.first;

        // Parentheses are stripped before the length test. Example: "(01)12345678901231" becomes
        // "0112345678901231", which is 16 characters and starts with "01".
        String text2 = StringUtil.replace(
	        StringUtil.replace(text, "(", ""), ")", "");
        if (16 != text2.length() || !StringUtil.startsWith(text2, "01"))
        {
            return null;
        }

        res.text = replaceFncCodes(true, text);
        return res;
    }
}
