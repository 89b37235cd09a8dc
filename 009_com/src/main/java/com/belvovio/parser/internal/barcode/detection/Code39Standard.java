/*
 * Decodes standard Code 39 by passing ArrayUtil.joinRange(widths, 1, widths.length - 2) to the
 * inherited decodeWidths, with format CODE39_STANDARD and a false flag. newInstance returns a
 * fresh reader.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;

class Code39Standard extends WidthDecoderBase
{

    @Override
    public BarcodeReaderBase newInstance()
    {
        return new Code39Standard();
    }

    @Override
    public BarcodeReaderBase.DecodeResult decode(Integer[] widths, BarcodeContext context, ScanOptions args)
    {
        return this.decodeWidths(ArrayUtil.joinRange(widths, 1, widths.length - 2),
            args, BarcodeFormat.CODE39_STANDARD, false);
    }

}
