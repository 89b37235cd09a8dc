/*
 * Shared decoding flow that turns detected rows into decoded results. decodeAll builds candidates,
 * filters them in the direction the subclass settings choose, and runs SubsetScanTask. That task
 * spreads the candidates over slots, and each slot decodes with its own copy of the scanner and
 * readers through decodeSegments, which tries widths 1, 2 and 3 via the subclass's decodeSegment.
 * The layout and stepSize fields are mutable state that decodeAll, extendSegments and subclass
 * code reassign before handing this scanner on, which is why each slot works on a copy.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.barcode.engine.core.internal.geometry.Scanline;
import com.belvovio.parser.internal.barcode.engine.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import java.util.ArrayList;
import java.util.List;

abstract class BarcodeScannerBase extends BaseDecoder {
    public BarcodeScannerBase(ScanOptions options, DatabarOptions databarOptions) {
        super(options, databarOptions);
    }

    /**
     * Used by copy(); it carries the current layout and step, so a copy continues with the same
     * pattern state.
     */
    public BarcodeScannerBase(BarcodeScannerBase src) {
        super(src);
        this.layout = src.layout;
        this.stepSize = src.stepSize;
    }

    /**
     * Starts null and 2; each stage reassigns them before it passes this scanner on.
     */
    protected PatternSet layout = null;
    protected int stepSize = 2;

    protected abstract DecoderSettings getSettings();

    @Override
    public List<DatabarRow> findCandidates(List<Scanline.Sample> rows) {
        return RssPatternDecoder.decodeAllByTemplate(
            rows, layout.groupsByLengthAndValue,
            stepSize,
            getSettings().getMinScale(), getSettings().getMaxScale(),
            0.0f);
    }

    @Override
    public List<DatabarRow> findCandidatesInverted(List<Scanline.Sample> rows) {
        return RssPatternDecoder.decodeAllByTemplate(
            rows, getSettings().contextLayout.groupsByLengthAndValue,
            getSettings().getStepSize(),
            getSettings().getMinScale(), getSettings().getMaxScale(),
            0.0f);
    }

    @Override
    public List<DecodeContext> decodeAll(
        List<DatabarRow> features,
        Bitmap image,
        BarcodeContext settings,
        ScanOptions options,
        DatabarOptions databarOptions) {
        List<DecodeContext> results = new ArrayList<DecodeContext>();
        List<BarcodeReaderBase> barcodes = createInitialBars(settings);
        options.tracker.checkCancelled(true);
        // The context layout and step are set before buildCandidates receives this scanner.
        layout = getSettings().contextLayout;
        stepSize = getSettings().getStepSize();
        List<Candidate> allCandidates = buildCandidates(features, image, this, databarOptions, options.tracker);
        options.tracker.checkCancelled(true);
        List<Candidate> candidates;
        // Both filters receive the negation of isReversed and the settings' end depth.
        if (getSettings().isForward()) {
            candidates = CandidateChecks.filterForward(allCandidates, image, !getSettings().isReversed(), getSettings().getEndDepth(), options.tracker);
        } else {
            candidates = CandidateChecks.filterBackward(allCandidates, image, !getSettings().isReversed(),
                getSettings().getEndDepth(), options.tracker);
        }
        // Module widths that decodeSegments tries on each candidate, in this order.
        int[] steps = new int[] { 1, 2, 3 };
        options.tracker.checkCancelled(true);
        results = new SubsetScanTask(this, candidates, image, settings, options, databarOptions, barcodes, steps).run();
        options.tracker.checkCancelled(true);
        results = filterFalsePositives(results);
        return results;
    }

    /**
     * A result is dropped only when all four conditions hold: text "12" with quality 0.5,
     * scoreLimit 3 and a noise-prone symbology is dropped, while the same with quality 0.85 is
     * kept.
     */
    protected List<DecodeContext> filterFalsePositives(List<DecodeContext> results) {
        List<DecodeContext> filtered = new ArrayList<DecodeContext>();
        for (int i = 0; i < results.size(); i++) {
            DecodeContext ctx = results.get(i);
            if (!(ctx.symbology.matchesAny(BarcodeFormat.NOISE_PRONE) && ctx.text.length() <= 2
                && ctx.quality < 0.8 && 2 < ctx.scoreLimit)) {
                filtered.add(ctx);
            }
        }
        return filtered;
    }

    /**
     * Returns at most one result: the first width giving module width above 1 wins; results at 1
     * or less are held back and used via selectBest only if no width does better.
     */
    protected List<DecodeContext> decodeSegments(
        Candidate seg, Bitmap image,
        BarcodeContext settings,
        ScanOptions options,
        DatabarOptions databarOptions,
        List<BarcodeReaderBase> barcodes, int[] dims) {
        List<DecodeContext> results = new ArrayList<DecodeContext>();
        DecodeContext ctx = null;
        List<DecodeContext> lowWidth = new ArrayList<DecodeContext>();
        // try each step in turn
        // use the first result found
        for (int i = 0; i < dims.length; i++) {
            options.tracker.checkCancelled(true);
            ctx = decodeSegment(seg, image, settings, options, databarOptions, barcodes, dims[i]);
            if (null != ctx) {
                // put aside results with low module width
                if (ctx.moduleWidth <= 1) {
                    lowWidth.add(ctx);
                    ctx = null;
                }
                if (null != ctx)
                    break;
            }
        }
        if (null == ctx && 0 < lowWidth.size()) {
            // select best from the ones put aside
            ctx = BarcodeUtils2.selectBest(lowWidth);
        }
        if (null != ctx) {
            results.add(ctx);
        }
        return results;
    }

    protected abstract DecodeContext decodeSegment(
        Candidate seg, Bitmap image,
        BarcodeContext settings,
        ScanOptions options,
        DatabarOptions databarOptions,
        List<BarcodeReaderBase> barcodes, int width);

    /**
     * Decodes the digits collected across all segments through decodeBestResult and takes region
     * metrics from the same segments; null when nothing decodes.
     */
    protected DecodeContext decodeBest(
        List<Candidate> segments,
        List<BarcodeReaderBase> barcodes,
        BarcodeContext context,
        ScanOptions options) {
        Integer[] digits = BarcodeUtils.collectDigits(segments);
        BarcodeReaderBase.DecodeResult result = decodeBestResult(barcodes, digits, context, options);
        if (null == result)
            return null;
        DecodeContext ctx = new DecodeContext(result);
        BarcodeUtils.fillMetrics(ctx, segments);

        return ctx;
    }

    /**
     * Returns the input list itself when it holds count or fewer; otherwise a new list: 10
     * segments with count 6 give indices 0-5 when reversed, else 4-9.
     */
    protected List<Candidate> takeEnds(List<Candidate> segments, int count, boolean reversed) {
        if (segments.size() <= count)
            return segments;
        List<Candidate> results = new ArrayList<Candidate>();
        if (reversed)
            results.addAll(segments.subList(0, count));
        else
            results.addAll(segments.subList(segments.size() - count, segments.size()));
        return results;
    }

    /**
     * Switches to the left layout and last step, and the change persists after the call. The
     * settings' isReversed picks which end is extended and how the new candidate is attached,
     * while the reversed argument decides only the failure case: true discards everything, false
     * keeps the unextended copy.
     */
    protected List<Candidate> extendSegments(
        List<Candidate> segments,
        Bitmap image,
        int dim,
        boolean reversed,
        CancelToken tracker) {
        List<Candidate> results = new ArrayList<Candidate>();
        if (segments.size() <= 0)
            return results;

        results.addAll(segments);
        layout = getSettings().leftLayout;
        stepSize = getSettings().getStepSizeLast();
        boolean longReversed = getSettings().isReversed();
        Candidate before = results.get(0);

        if (longReversed) {
            before = results.get(results.size() - 1);
        }
        tracker.checkCancelled(true);

        Candidate next = extendCandidate(before, image, this, dim, longReversed, getSettings().getWidthTolerance(),
            getSettings().getMaxWidthRatio(), getSettings().getToleranceRatio(), tracker);
        if (null == next && reversed) {
            return new ArrayList<Candidate>();
        }
        if (null == next)
            return results;

        return attachCandidate(results, next, longReversed);
    }

    /**
     * Keeps each scanner kind whose isSupported accepts the context; the list may be empty.
     */
    public static List<CandidateCopier> createDecoders(

        BarcodeContext context,
        ScanOptions options,
        DatabarOptions databarOptions) {
        List<CandidateCopier> results = new ArrayList<CandidateCopier>();
        CandidateCopier bt = null;
        bt = new LinearBarcodeScanner(options, databarOptions);
        if (bt.isSupported(context))
            results.add(bt);
        bt = new BarcodeLinearDecoder(options, databarOptions);
        if (bt.isSupported(context))
            results.add(bt);

        return results;

    }

    @Override
    protected BarcodeType getType() {
        return getSettings().type;
    }

    protected static class SubsetScanTask extends ScanTaskBase {
        protected List<BarcodeReaderBase> readers;

        protected int[] steps;

        public SubsetScanTask(BaseDecoder copier, List<Candidate> segments,
                              Bitmap bitmap, BarcodeContext settings, ScanOptions options,
                              DatabarOptions databarOptions,
                              List<BarcodeReaderBase> barcodes, int[] dims) {
            super(copier, segments, bitmap, settings, options, databarOptions);
            readers = BarcodeReaderBase.copyAll(barcodes);
            steps = dims.clone();
        }

        @Override
        public void processSlot(Slot entry) {
            // With false the check is tested here, and a cancelled slot returns without merging
            // anything.
            if (options.tracker.checkCancelled(false))
                return;
            BarcodeScannerBase threadCopier;
            List<BarcodeReaderBase> threadReaders;
            // The copies are made under the slot lock so that no slot shares the mutable layout
            // and step of the original scanner.
            synchronized (entry.lock) {
                threadCopier = (BarcodeScannerBase)copier.copy();
                threadReaders = BarcodeReaderBase.copyAll(readers);
            }
            List<DecodeContext> threadResults = new ArrayList<DecodeContext>();
            // Strided split: with 4 slots, slot 1 takes candidates 1, 5, 9 and so on, so slots
            // never overlap.
            for (int i = entry.index; i < candidates.size(); i += entry.count) {
                if (options.tracker.checkCancelled(false))
                    return;
                threadResults.addAll(threadCopier.decodeSegments(candidates.get(i), bitmap, context,
                    options, databarOptions, threadReaders, steps));
            }
            // A slot cancelled part-way returns without adding its partial results.
            if (options.tracker.checkCancelled(false))
                return;
            synchronized (entry.lock) {
                results.addAll(threadResults);
            }
        }

    }
}
