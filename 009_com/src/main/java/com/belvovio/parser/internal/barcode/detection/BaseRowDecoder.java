/*
 * Reads row-based linear symbols: rows are segmented into stripes, candidate stripe sets are found
 * and filtered, and then decoded in parallel slots. Each slot decodes its candidates at several
 * row heights through decodeRows and decodeRow, keeping one best result per candidate. The
 * scanParams field is shared state: decode sets it to the settings context, and decodeRow switches
 * it to the pattern table. Because of this, each slot works on its own decoder copy. Cancellation
 * is checked between every stage.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.ScanMode;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.barcode.internal.scanning.BitUtils;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class (base) for row-oriented linear bar code symbology readers.
 * Provides means to segment bitmap rows into stripes of similar colour and
 * apply instructions from symbology context to split stripe sequence from raw
 * symbol data.
 */
abstract class BaseRowDecoder extends BaseDecoder {

    /**
     * Symbology-specific context with initialized parameters.
     */
    protected PatternSet scanParams = null;

    /**
     * Returns configuration of the particular actual symbology.
     */
    protected abstract SymbologySettings getSettings();

    /**
     * Returns results from the original bitmap rows.
     */
    @Override
    public List<DatabarRow> recognizeRows(List<BitUtils.Sample> rows) {
        // Uses whatever pattern set scanParams holds at the time of the call, together with the
        // narrow, wide and bar-offset values from settings.
        return RssPatternDecoder.decodeAllByTemplate(rows, scanParams.groupsByLengthAndValue, 1, getSettings().getNarrowRatio(),
                getSettings().getWideRatio(), getSettings().getBarOffset());
    }

    /**
     * Returns alternative results from the bitmap rows.
     */
    @Override
    public List<DatabarRow> recognizeRowsAlt(List<BitUtils.Sample> rows) {
        // Unlike recognizeRows, this always uses the settings context and a zero bar offset.
        return RssPatternDecoder.decodeAllByTemplate(rows, getSettings().context.groupsByLengthAndValue, 1, getSettings()
                .getNarrowRatio(), getSettings().getWideRatio(), 0.0F);
    }

    /**
     * Perform the process of decoding candidates list of odd-even segment
     * rows.
     */
    @Override
    public List<DecodeContext> decode(List<DatabarRow> rows, Bitmap bmp, BarcodeContext ctx, ScanOptions options,
            DatabarOptions settings) {
        List<DecodeContext> res = new ArrayList<DecodeContext>();
        List<BarcodeReaderBase> decoders = getReaders(ctx);
        // This is set before collectCandidates, which is given this decoder and so can reach
        // recognizeRows with the context table in place.
        scanParams = getSettings().context;

        // The true form is used between stages; ScanTask.run uses the false form and ends quietly
        // when its boolean result says the task was cancelled.
        options.tracker.checkCancelled(true);

        List<Candidate> candidates = collectCandidates(rows, bmp, this, settings,
                options.tracker);
        options.tracker.checkCancelled(true);

        candidates = CandidateChecks.selectCandidates(candidates, bmp, !getSettings().isInverted(),
                getSettings().getMinLength(), options.tracker);
        // Each size becomes the avgHeight of one decodeRow attempt in decodeRows, so a candidate
        // is tried at up to four heights.
        final int[] sizes = new int[] { 1, 2, 3, 4 };
        options.tracker.checkCancelled(true);

        ScanTask st = new ScanTask(this, candidates, bmp, ctx, options, settings, decoders, sizes, true, true);
        List<DecodeContext> result = st.execute();

        options.tracker.checkCancelled(true);

        // The default finalizeSymbols only copies the list; subclasses may override it to merge or
        // drop symbols.
        result = finalizeSymbols(result, settings);
        options.tracker.checkCancelled(true);
        return result;
    }

    /**
     * Finalizes symbol list.
     */
    protected List<DecodeContext> finalizeSymbols(List<DecodeContext> symbols, DatabarOptions settings) {
        List<DecodeContext> res = new ArrayList<DecodeContext>();
        res.addAll(symbols);
        return res;
    }

    /**
     * Task of scanning linear candidates.
     */
    protected static class ScanTask extends BaseDecoder.ScanTaskBase {

        /**
         * Cached linear bar code readers.
         */
        protected List<BarcodeReaderBase> decoders;

        /**
         * Sizes to scan.
         */
        protected int[] scales;

        /**
         * Forward flag passed to row segment scanning.
         */
        protected boolean forward;

        /**
         * Whether to try the multi-candidate decoding pass.
         */
        protected boolean backward;

        /**
         * Reader list and scales are copied here, and copied again per slot in run, so slots never
         * share reader state.
         */
        public ScanTask(BaseDecoder decoder, List<Candidate> rows, Bitmap bitmap, BarcodeContext ctx,
                ScanOptions options, DatabarOptions settings, List<BarcodeReaderBase> decoders, int[] scales, boolean forward,
                boolean backward) {
            super(decoder, rows, bitmap, ctx, options, settings);
            this.decoders = BarcodeReaderBase.copyAll(decoders);
            this.scales = scales.clone();
            this.forward = forward;
            this.backward = backward;
        }

        @Override
        public void run(Slot slot) {
            if (options.tracker.checkCancelled(false)) {
                return;
            }

            BaseRowDecoder dec;
            List<BarcodeReaderBase> dcp;

            // Copies are taken under the slot lock. Each slot needs its own decoder because
            // decodeRow writes scanParams.
            synchronized (slot.lock) {
                dec = (BaseRowDecoder) decoder.copy();
                dcp = BarcodeReaderBase.copyAll(decoders);
            }

            List<DecodeContext> result = new ArrayList<DecodeContext>();
            // Slots stride through the candidates: with count 3, slot index 1 handles candidates
            // 1, 4, 7 and so on, so each candidate is handled by exactly one slot.
            for (int i = slot.index; i < rows.size(); i += slot.count) {
                if (options.tracker.checkCancelled(false)) {
                    return;
                }
                result.addAll(dec.decodeRows(rows.get(i), bitmap, ctx, options, settings, scales, dcp,
                        forward, backward));
            }

            if (options.tracker.checkCancelled(false)) {
                return;
            }

            // Results are merged into the shared list only under the lock, and only if the slot
            // was not cancelled; a cancelled slot's partial results are discarded.
            synchronized (slot.lock) {
                results.addAll(result);
            }
        }
    }

    /**
     * Performs processing single stripe sequence to decode sequences of
     * rotated checked characters sets.
     */
    protected DecodeContext decodeRow(Candidate candidate, Bitmap bitmap, BarcodeContext ctx, ScanOptions options,
            DatabarOptions settings, int avgHeight, List<BarcodeReaderBase> decoders, boolean forward,
            boolean backward) {
        // Stays null unless a result passes every stage; callers treat null as no symbol for this
        // height.
        DecodeContext result = null;

        boolean reversed = getSettings().isInverted();
        float maxRatio = getSettings().getMaxRatio();

        // The pattern table replaces the context table before segments are scanned, which is why
        // decode resets it on each run.
        scanParams = getSettings().patternTable;

        options.tracker.checkCancelled(true);
        List rows = scanRowSegments(candidate, bitmap, this, avgHeight, reversed, maxRatio, maxRatio,
                forward, -1, getSettings().getBarOffset(), 0.15, options.tracker);

        rows = refineSegments(rows, candidate, reversed);
        options.tracker.checkCancelled(true);
        List<Candidate> candidates = GeometryUtil.matchPatterns(rows, getSettings().startCodes, getSettings().stopCodes, false);

        // When the strict match finds fewer than three candidates and the scan mode is not OFF,
        // matching is retried with the relaxed flag set.
        if ((candidates.size() < 3) && (ScanMode.OFF != options.mode)) {
            candidates = GeometryUtil.matchPatterns(rows, getSettings().startCodes, getSettings().stopCodes, true);
        }

        if (candidates.size() < 3) {
            return result;
        }

        List<DecodeResult> multiple = new ArrayList<DecodeResult>();
        options.tracker.checkCancelled(true);
        BarcodeUtils2.BuildResult builded = null;
        DecodeResult scanResult = null;

        builded = BarcodeUtils2.buildOutcome(candidates, getFilter(), null, null);

        if (null != builded) {
            scanResult = decodeBest(decoders, builded.candidates, ctx, options);
        }

        if (scanResult != null) {
            scanResult.quality = builded.quality;
            scanResult.confidence = builded.confidence;

            // A result whose confidence is below the quiet-zone ratio is demoted to level 1 and
            // parked in multiple, so the backward pass still runs and may produce a better one.
            if (builded.confidence < getSettings().getQuietZoneRatio()) {
                scanResult.level = 1;
                multiple.add(scanResult);
                scanResult = null;
            }
        }

        if ((null == scanResult) && backward) {
            options.tracker.checkCancelled(true);
            // The exhaustive option raises the candidate-list limit from 256 to 4096.
            int shrink = options.exhaustive ? 4096 : 256;
            List<Candidate> pass = BarcodeUtils2.buildList(candidates, shrink, getFilter(), getPattern(),
                    options);

            List<DecodeResult> tmp = decodeCandidates(pass, decoders, ctx, options);
            tmp = filterByQuality(tmp, getSettings().getQuietZoneRatio());

            if (0 < tmp.size()) {
                multiple.add(BarcodeUtils2.mergeResults(tmp));
            }
        }

        if ((null == scanResult) && (0 < multiple.size())) {
            scanResult = BarcodeUtils2.pickBest(multiple);
        }

        if (null == scanResult) {
            return result;
        }

        result = new DecodeContext(scanResult);
        BarcodeUtils.fillMetrics(result, candidates);
        // Quality and score are copied only for results below level 2 that have positive quality
        // and confidence; otherwise the metrics from fillMetrics stay.
        if ((scanResult.level < 2) && (0 < scanResult.quality) && (0 < scanResult.confidence)) {
            result.quality = scanResult.quality;
            result.score = scanResult.confidence;
        }

        // A suspicious result must pass an edge check: module width at most 1, or unmatched rows
        // with a score under 0.85. Inverted settings check the last candidate, others the first. A
        // failed check rejects the row.
        if ((null != result) && ((result.moduleWidth <= 1)
                || ((rows.size() != candidates.size()) && (result.score < 0.85)))) {
            options.tracker.checkCancelled(true);
            boolean alt = false;

            if (reversed) {
                alt = CandidateChecks.verifyEdge(candidates.get(candidates.size() - 1), bitmap, true,
                        getSettings().getMinLength(), 0);
            } else {
                alt = CandidateChecks.verifyEdge(candidates.get(0), bitmap, false, getSettings().getMinLength(), 0);
            }

            if (!alt) {
                return null;
            }
        }

        options.tracker.checkCancelled(true);
        return result;
    }

    /**
     * Returns filter to extract stripe sets from full stripes sequence.
     */
    protected BarcodeUtils2.Filter getFilter() {
        return null;
    }

    /**
     * Returns correction pattern for odd-even stripes of complex symbols.
     */
    protected BarcodeUtils2.PatternSpec getPattern() {
        return null;
    }

    /**
     * Drop insufficient by recognition quality results sequence.
     */
    protected List<DecodeResult> filterByQuality(List<DecodeResult> result, float minQuality) {
        // Confidence equal to the minimum is kept: with 0.5, a result at 0.5 stays and one at 0.49
        // is dropped. An empty input gives an empty list.
        List<DecodeResult> res = new ArrayList<DecodeResult>();
        for (int i = 0; i < result.size(); i++) {
            if (minQuality <= result.get(i).confidence) {
                res.add(result.get(i));
            }
        }
        return res;
    }

    /**
     * Processes single stripe sequence at each of the given sizes.
     */
    protected List<DecodeContext> decodeRows(Candidate candidate, Bitmap bitmap, BarcodeContext ctx, ScanOptions options,
            DatabarOptions settings, final int[] sizes, List<BarcodeReaderBase> decoders, boolean forward,
            boolean backward) {
        List<DecodeContext> results = new ArrayList<DecodeContext>();
        DecodeContext scanResult = null;
        List<DecodeContext> symbols = new ArrayList<DecodeContext>();
        List<DecodeContext> tmp = new ArrayList<DecodeContext>();
        DecodeContext single = null;

        // A result with module width at most 1 is set aside and the loop goes on to the next size;
        // any other result stops the loop at once.
        for (int i = 0; i < sizes.length; i++) {
            options.tracker.checkCancelled(true);
            scanResult = decodeRow(candidate, bitmap, ctx, options, settings, sizes[i], decoders, forward,
                    backward);

            if (null != scanResult) {
                tmp.add(scanResult);
                // The size-1 result is kept separately so it can win the comparison below.
                if (1 == sizes[i]) {
                    single = scanResult;
                }

                if (scanResult.moduleWidth <= 1) {
                    symbols.add(scanResult);
                    scanResult = null;
                }

                if (null != scanResult) {
                    break;
                }
            }
        }

        options.tracker.checkCancelled(true);

        if ((null == scanResult) && (0 < symbols.size())) {
            scanResult = BarcodeUtils2.pickBestSymbol(symbols);
        }

        // The size-1 result is preferred if it has the same element count, is at most 0.03 lower
        // in score and 0.02 lower in quality, and has score above 0.75 and quality above 0.8.
        // Example: single 0.80/0.85 against 0.82/0.86 gives differences -0.02 and -0.01, so single
        // wins.
        if ((null != single) && (null != scanResult) && (single.elementWidths.length == scanResult.elementWidths.length)
                && ((-0.03f) < (single.score - scanResult.score))
                && ((-0.02) < (single.quality - scanResult.quality))
                && (0.75 < single.score) && (0.8 < single.quality)) {
            scanResult = single;
        }

        if (null != scanResult) {
            int maxlen = BarcodeUtils2.maxSymbolLength(tmp);
            // If any result seen at any size has more elements, the longest one replaces the
            // choice.
            if (scanResult.elementWidths.length < maxlen) {
                scanResult = BarcodeUtils2.longestSymbol(tmp);
            }
        }

        if (null != scanResult) {
            results.add(scanResult);
        }

        // Holds at most one result.
        return results;
    }

    /**
     * Gets configured {@link BarcodeType} value for current decoder.
     */
    @Override
    protected BarcodeType getType() {
        return getSettings().barcodeType;
    }

    /**
     * Returns list of symbology-specific decoders according to the barcode
     * reading context and restriction.
     */
    public static List<CandidateCopier> createDecoders(BarcodeContext ctx, ScanOptions options, DatabarOptions settings) {
        // The three readers are tried in this fixed order, and each is added only when it supports
        // the context, so the list may be empty.
        List<CandidateCopier> decoders = new ArrayList<CandidateCopier>();
        CandidateCopier dec = new MultiPassDecoder(options, settings);

        if (dec.isSupported(ctx)) {
            decoders.add(dec);
        }

        dec = new MultiRuleReader(options, settings);

        if (dec.isSupported(ctx)) {
            decoders.add(dec);
        }

        dec = new EmailAddressCollection(options, settings);

        if (dec.isSupported(ctx)) {
            decoders.add(dec);
        }

        return decoders;
    }

    /**
     * Initializes a new instance of the {@link BaseRowDecoder} class.
     * 
     * @param options
     *            barcodeOptions.
     * @param settings
     *            databarOptions.
     */
    public BaseRowDecoder(ScanOptions options, DatabarOptions settings) {
        super(options, settings);
    }

    /**
     * Initializes a new instance of the {@link BaseRowDecoder} class.
     * 
     * @param copyFrom
     *            other decoder.
     */
    public BaseRowDecoder(BaseRowDecoder copyFrom) {
        // The copy shares the same pattern set reference as its source.
        super(copyFrom);
        scanParams = copyFrom.scanParams;
    }

}
