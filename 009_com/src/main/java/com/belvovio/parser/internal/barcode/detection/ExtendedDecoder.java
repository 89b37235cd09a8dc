/*
 * Detector for expanded DataBar. supports and the extension list are both keyed to the context
 * containing DATABAR_EXPANDED. getExtensions delegates to buildExtensions, which returns either
 * one ExtendedPrefixDecoder or an empty list. Its parameters come from the shared
 * StripeBarcodeReader.instance, and createInstance clones the detector through the copy
 * constructor.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.PointList;
import java.util.List;

/// <summary>
/// Detector that adds the expanded prefix decoder when the context asks for it.
/// </summary>
class ExtendedDecoder extends AbstractRssDetector
{
    @Override
    protected PatchCodeOptions getParameters()
    {
        return StripeBarcodeReader.instance;
    }

    protected PointList<BarcodeReaderBase> buildExtensions(BarcodeContext context)
    {
        PointList<BarcodeReaderBase> res = new PointList<>();

        // A new ExtendedPrefixDecoder is created on each call, so each returned list holds its own
        // decoder.
        if (context.contains(BarcodeFormat.DATABAR_EXPANDED))
        {
            res.addItem(new ExtendedPrefixDecoder());
        }

        return res;
    }

    @Override
    public boolean supports(BarcodeContext context)
    {
        return context.contains(BarcodeFormat.DATABAR_EXPANDED);
    }

    @Override
    public CandidateCopier createInstance()
    {
        // The copy is built through the copy constructor, which hands the source to the base
        // class.
        return new ExtendedDecoder(this);
    }

    public ExtendedDecoder(ScanOptions scanOptions, DatabarOptions rssOptions)
    {
        super(scanOptions, rssOptions);
    }

    public ExtendedDecoder(ExtendedDecoder another)
    {
        super(another);
    }

    @Override
    protected List getExtensions(BarcodeContext context)
    {
        return buildExtensions(context);
    }

}
