/*
 * Concrete scanner built on the LINEAR settings, enabled only when the context supports the
 * expanded format, and decoding with an ExpandedDecoder. decodeSegment finds end candidates around
 * a segment, keeps six, extends by one more and decodes the collected digits. If that fails it
 * falls back to decoding digit variants accepted by RetryPredicate, and weak results must still
 * pass edge and length checks.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Geometry;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Bitmap;
import java.util.ArrayList;
import java.util.List;

class LinearBarcodeScanner extends BarcodeScannerBase {
    public LinearBarcodeScanner(ScanOptions options, DatabarOptions barDetectOverride) {
        super(options, barDetectOverride);
    }

    public LinearBarcodeScanner(LinearBarcodeScanner src) {
        super(src);
    }

    @Override
    protected DecoderSettings getSettings() {
        return ParserSettings2.LINEAR;
    }

    @Override
    protected DecodeContext decodeSegment(
        Candidate seg, Bitmap image,
        BarcodeContext settings,
        ScanOptions options,
        DatabarOptions databarOptions, List<BarcodeReaderBase> barcodes, int dim) {
        DecodeContext ctx = null;
        boolean longReversed = getSettings().isReversed();
        // The shared layout and step switch to first-stage values before this scanner is passed to
        // scanCandidates.
        layout = getSettings().layout;
        stepSize = getSettings().getStepSizeFirst();

        // seek starting elements
        options.tracker.checkCancelled(true);
        List<Candidate> ends = scanCandidates(seg, image, this, dim, longReversed,
            getSettings().getMinWidth(), getSettings().getMaxWidth(),
            true, 6,
            0.0f,
            -1.0, options.tracker);
        if (ends.size() <= 0)
            return null;

        options.tracker.checkCancelled(true);
        ends = replaceEnd(ends, seg, longReversed);
        // keep only the end part
        ends = takeEnds(ends, 6, longReversed);
        options.tracker.checkCancelled(true);
        // Passing true makes a failed extension return an empty list.
        ends = extendSegments(ends, image, dim, true, options.tracker);

        Integer[] digits = BarcodeUtils.collectDigits(ends);
        BarcodeReaderBase.DecodeResult result = decodeBestResult(barcodes, digits, settings, options);
        // On failure, every variant accepted by RetryPredicate is decoded and the first result is
        // used.
        if (null == result) {
            options.tracker.checkCancelled(true);
            List<BarcodeReaderBase.DecodeResult> results = decodeAllResults(
                BarcodeUtils2.retryAccepted(ends, 64, null, new RetryPredicate(), options),
                barcodes, settings, options);
            if (0 < results.size())
                result = BarcodeUtils2.selectFirst(results);
        }
        if (null == result)
            return null;
        ctx = new DecodeContext(result);
        BarcodeUtils.fillMetrics(ctx, ends);
        // Result quality and score replace the fillMetrics values only with at most one error and
        // both values positive.
        if (result.errorCount <= 1 && 0 < result.quality && 0 < result.score) {
            ctx.quality = result.quality;
            ctx.score = result.score;
        }
        // Weak means module width at most 1 or score under 0.78; such results must pass both edge
        // checks and span at least 6 modules.
        if (null != ctx && (ctx.moduleWidth <= 1 || ctx.score < 0.78)) {
            // verify the edges only for weak results
            options.tracker.checkCancelled(true);
            boolean isSigned = CandidateChecks.checkEdge(ends.get(0), image, false, getSettings().getStartDepth(), 0);
            isSigned &= CandidateChecks.checkEdge(ends.get(ends.size() - 1), image, true, getSettings().getEndDepth(), 0);
            if (!isSigned)
                return null;
            // Mean edge length divided by scoreLimit: edges of 120 and 100 average 110, giving 11
            // with scoreLimit 10 (kept) but 5.5 with 20 (rejected).
            double length = Geometry.distance(ctx.region.topLeft, ctx.region.topRight) +
                Geometry.distance(ctx.region.bottomLeft, ctx.region.bottomRight);
            length /= 2;
            double moduleCount = length / ctx.scoreLimit;
            if (moduleCount < 6)
                return null;
        }
        options.tracker.checkCancelled(true);
        return ctx;
    }

    @Override
    public boolean isSupported(BarcodeContext settings) {
        return settings.supports(BarcodeFormat.EXPANDED);
    }

    @Override
    public CandidateCopier copy() {
        return new LinearBarcodeScanner(this);
    }

    @Override
    protected List<BarcodeReaderBase> createInitialBars(BarcodeContext settings) {
        List<BarcodeReaderBase> barcodes = new ArrayList<BarcodeReaderBase>();
        if (settings.supports(BarcodeFormat.EXPANDED))
            barcodes.add(new ExpandedDecoder());
        return barcodes;
    }

    /**
     * Accepts only digit arrays the ExpandedDecoder reports as decodable; each predicate holds its
     * own decoder.
     */
    protected static class RetryPredicate implements BarcodeUtils2.Acceptor {
        public ExpandedDecoder decoder = new ExpandedDecoder();

        @Override
        public boolean accept(Integer[] digits) {
            return decoder.isDecodable(digits);
        }
    }
}
