package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.parsing.Group;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.tuples.Pair;
import com.belvovio.parser.internal.codecs.imaging.barcode.internal.util.StringUtil;

///<summary>
///Class that decodes a Code128 barcode list
///</summary>

class CheckedPatternDecoder extends Code128Reader {

    @Override
    public BarcodeReaderBase newInstance() {
        return new CheckedPatternDecoder();
    }

    ///<summary>
    /// Makes a decoding attempt on the given digits.
    ///</summary>
    ///<param name="digits" type="Integer[]">
    /// Digits to be decoded
    /// </param>
    ///<param name="barcodeContext">
    /// Specific formats to be decoded
    /// </param>
    ///<param name="options">
    /// Specify advanced parameters for decoding
    /// </param>
    ///<returns type="DecodeResult">
    ///</returns>

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] digits, BarcodeContext barcodeContext, ScanOptions options) {
        // Always tagged CODE128. moduleWidth is taken from extractText, so that decides the tier
        // in decodeOrientations.
        BarcodeReaderBase.DecodeResult result = new BarcodeReaderBase.DecodeResult(BarcodeFormat.CODE128, digits);
        BarcodeReaderBase.DecodeParts parts = this.extractText(digits, options);
        if (null == parts)
            return null;

        result.extra = parts.extra;
        result.moduleWidth = parts.moduleWidth;

        // Accepted only when parseValue reports success and yields non-empty text. Otherwise the
        // result is null.
        Pair<String, Boolean> dPair = Group.parseValue(parts.text);

        if (dPair.second && !StringUtil.isEmpty((dPair.first))) {
            result.text = this.replaceFncCodes(true, dPair.first);
            return result;
        } else
            return null;
    }
}
