/*
 * A pattern-scanner reader for Code 93. It takes its settings from the shared
 * PatternTableConfig.INSTANCE and reports itself enabled only when CODE93 is enabled in the
 * context. When the base class asks createHandlers for its handlers, it returns a list holding one
 * PostalDigitDecoder if CODE93 is enabled, and an empty list otherwise. copy goes through the copy
 * constructor.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.collections.PointList;

import java.util.List;

class Code93Reader extends PatternScannerBase
{

    @Override
    protected ScannerSettings getSettings()
    {
        return PatternTableConfig.INSTANCE;
    }

    protected PointList<BarcodeReaderBase> collectHandlers(BarcodeContext context)
    {
        PointList<BarcodeReaderBase> handlers = new PointList<BarcodeReaderBase>();

        if (context.isTypeEnabled(BarcodeFormat.CODE93))
        {
            handlers.addItem(new PostalDigitDecoder());
        }

        return handlers;
    }

    @Override
    public boolean isEnabled(BarcodeContext context)
    {
        return context.isTypeEnabled(BarcodeFormat.CODE93);
    }

    @Override
    public CandidateCopier copy()
    {
        return new Code93Reader(this);
    }

    public Code93Reader(ScanOptions scanOptions, DatabarOptions databarOptions)
    {
        super(scanOptions, databarOptions);
    }

    public Code93Reader(Code93Reader other)
    {
        super(other);
    }

    @Override
    protected List createHandlers(BarcodeContext context)
    {
        return collectHandlers(context);
    }
}
