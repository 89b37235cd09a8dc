/*
 * Runs the same decoding as its base class, but finds candidates with SparseCandidateFinder at a
 * fixed line density. Only the candidate search differs; the duplicate filtering, checksum tests
 * and corner handling are inherited.
 */
package com.belvovio.parser.internal.c.a.b.internal.barcodedetection;

import com.belvovio.parser.internal.engine.imaging.barcode.internal.filter.PathToElement;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.search.SparseCandidateFinder;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.raster.Bitmap;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.BarcodeResult;
import com.belvovio.parser.internal.engine.imaging.barcode.internal.linear.Candidate;

import java.util.ArrayList;

/** Sparse version of BarcodeDetector */
class SparseBarcodeDetector extends BarcodeDetector{
    public SparseBarcodeDetector(Bitmap bitmap, CancelToken progress, BarcodeContext options)
    {
        super(bitmap, progress, options);
    }

    /**
     * Unlike the base version, it also polls cancellation before searching. An empty candidate
     * list returns a fresh empty list.
     */
    @Override
    public java.util.List<BarcodeResult> detect(PathToElement region)
    {
        // The density is fixed here and cannot be passed in by callers.
        float lineDensity = 0.1f;

        this.progress.checkCancelled(true);
        SparseCandidateFinder searcher = new SparseCandidateFinder(this.bitmap, this.threshold, this.progress, lineDensity);
        java.util.List<Candidate> candidates = searcher.find(region);
        if (candidates.size() == 0)
            return new ArrayList<BarcodeResult>();

        this.progress.checkCancelled(true);
        return decodeCandidates(candidates);
    }
}
