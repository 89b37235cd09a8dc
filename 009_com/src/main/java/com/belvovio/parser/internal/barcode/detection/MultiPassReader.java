/*
 * Finds barcode row candidates, filters them and decodes them with several pass lists run in
 * parallel. The fields patternTable, primaryTable, moduleWidth, tolerance, threshold and mode are
 * shared scan state that findCandidates reads, and other methods switch them before each search.
 * decode sets them for the start-guard search, builds two candidate lists through scanRows and the
 * CandidateChecks filters, then runs one task per list, plus a ReaderTask in debug mode. It then
 * converts and filters the results. scanPass rescans around each candidate in normal, patched and
 * split modes, restores the fields, and splits double-width keys into two candidates.
 */
package com.belvovio.parser.internal.barcode.detection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.licensing.internal.parallel.ItemAction;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.core.imaging.barcode.internal.drawing.Bitmap;
import com.belvovio.parser.internal.core.imaging.barcode.internal.tuples.Pair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.core.imaging.barcode.internal.bits.BitUtils;
import com.belvovio.parser.internal.core.imaging.barcode.internal.collections.PointList;

/**
 * Multi pass barcode decoder
 */
class MultiPassReader extends PatternScannerBase {

    /**
     * When null, findCandidates skips the patched search entirely.
     */
    protected PatternSet primaryTable = null;
    protected float threshold = 0;
    /**
     * Filter mode for the patched search; scanPass switches it to Split only for its last attempt
     * and resets it to Both.
     */
    FilterBase.Mode mode = FilterBase.Mode.Both;

    /**
     * Gets the settings.
     *
     * @return ScanSettings instance.
     */
    @Override
    protected ScanSettings getSettings() {
        // scanPass and findCandidates cast this result to ReaderSettings, so an override must
        // return that type.
        return ReaderSettings.DEFAULT;
    }

    /**
     * Runs up to two searches and joins their rows. A non-null primaryTable triggers the patched
     * search with patch ratio and mode. A non-null patternTable triggers the plain search with the
     * band count. With both tables null the list is empty.
     */
    @Override
    public List<DatabarRow> findCandidates(List<BitUtils.Sample> data) {

        List<DatabarRow> rows = new ArrayList<>();

        if (null != primaryTable) {
            rows.addAll(FilterBase.findRows(
                    data, primaryTable.groupsByLength, moduleWidth, threshold, tolerance, ((ReaderSettings) getSettings()).getPatchRatio(), mode));
        }

        if (null != patternTable) {
            rows.addAll(FilterBase.findRows(
                    data, patternTable.groupsByLength, moduleWidth, threshold, tolerance, getSettings().getBandCount()));
        }

        return rows;
    }

    /**
     * NumericPatternDecoder is always first; each further reader is added only when its formats
     * are enabled in the context.
     */
    @Override
    protected List<BarcodeReaderBase> createReaders(BarcodeContext context) {

        List<BarcodeReaderBase> readers = new ArrayList<>();

        // Main
        readers.add(new NumericPatternDecoder());

        // Other formats
        if (needsCheckPass(context)) readers.add(new ChecksumReader());
        if (context.anyEnabled(BarcodeFormat.CODE11)) readers.add(new ContainmentComparison());
        if (context.anyEnabled(BarcodeFormat.VIN)) readers.add(new VinTranslator());
        if (context.anyEnabled(BarcodeFormat.CODABAR)) readers.add(new AuxiliaryReader());
        if (context.anyEnabled(BarcodeFormat.MSI_PLESSEY)) readers.add(new CheckDigitDecoder());
        if (context.anyEnabled(BarcodeFormat.POSTAL)) readers.add(new AlternateChecksumDecoder());

        return readers;
    }

    /**
     * Runs the stages in a fixed order: row scan, ratio filter, count filter, two pattern filters,
     * then parallel decoding, symbol conversion and filtering. The cancellation token is checked
     * between every stage.
     */
    @Override
    public List<DecodeContext> decode(List<DatabarRow> candidates, Bitmap bitmap, BarcodeContext context, ScanOptions scanOptions, DecoderContext decoderContext) {

        List<DecodeContext> asyncResults = new ArrayList<>();
        List<BarcodeReaderBase> readers = createReaders(context);

        ScanSettings prms = getSettings();
        // These fields configure the start-guard search done by scanRows through findCandidates;
        // tolerance is set to 0 again before decoding.
        patternTable = prms.startGuards;
        moduleWidth = getSettings().getModuleWidth();
        tolerance = getSettings().getOffset();
        threshold = getSettings().getThreshold();

        scanOptions.tracker.checkCancelled(true);
        candidates = scanRows(candidates, bitmap, this, decoderContext, scanOptions.tracker);
        scanOptions.tracker.checkCancelled(true);

        // Filter candidates by simple checks
        float minRatio = 0.96f;
        float minPadCount = 0.9f;

        candidates = CandidateChecks.filterByRatio(candidates, minRatio, minPadCount);
        scanOptions.tracker.checkCancelled(true);

        // Filter candidates by count
        candidates = CandidateChecks.filterByCount(candidates, getSettings().getMinCount());
        scanOptions.tracker.checkCancelled(true);

        // Check for valid candidates
        List<Candidate> valid1 = CandidateChecks.filterByPattern(
                candidates, bitmap, !getSettings().isSymmetric(), getSettings().getCodeLength(), scanOptions.tracker);

        // valid1 above passes the negation of isSymmetric() as its flag; valid2 below always
        // passes true and is then capped at getMaxCount().
        scanOptions.tracker.checkCancelled(true);

        // Check for valid candidates and limit their count
        List<Candidate> valid2 = CandidateChecks.filterByPattern(
                candidates, bitmap, true, getSettings().getCodeLength(), scanOptions.tracker);

        valid2 = CandidateChecks.filterByCount(valid2, getSettings().getMaxCount());
        scanOptions.tracker.checkCancelled(true);

        // Prepare
        tolerance = 0;
        // valid1 tries seven passes in this order, valid2 tries two, and the debug task one;
        // decodePasses stops at the first pass whose result has a positive moduleWidth.
        int[] indices = {1, 2, 4, 3, 6, 5, 7};
        int[] indices2 = {1, 2};
        int[] indices3 = {1};

        // Run parallel scan
        PointList<BaseDecoder.TaskWrapper> tasks = new PointList<>();

        // t1 and t2 get opposite reverse flags: t1 uses isSymmetric() and t2 its negation.
        BaseDecoder.TaskWrapper t1 = new BaseDecoder.TaskWrapper
                (new ParallelDecodeTask(this, valid1, bitmap, context, scanOptions, decoderContext, readers, indices, getSettings().isSymmetric()));
        tasks.add(t1);

        BaseDecoder.TaskWrapper t2 = new BaseDecoder.TaskWrapper
                (new ParallelDecodeTask(this, valid2, bitmap, context, scanOptions, decoderContext, readers, indices2, !getSettings().isSymmetric()));
        tasks.add(t2);

        BaseDecoder.TaskWrapper t3 = null;
        if (decoderContext.debugMode) {
            t3 = new BaseDecoder.TaskWrapper
                    (new ReaderTask(this, valid1, bitmap, context, scanOptions, decoderContext, readers, indices3, getSettings().isSymmetric()));
            tasks.add(t3);
        }

        // The results of t1 and t2 are read from their wrappers right after this call.
        Parallelizer.instance.runAll(tasks.toArray(new ItemAction[0]));

        List<DecodeContext> asyncResults1 = t1.results;
        List<DecodeContext> asyncResults2 = t2.results;

        // Translate
        scanOptions.tracker.checkCancelled(true);
        asyncResults1 = toSymbols(asyncResults1, decoderContext, bitmap);
        asyncResults2 = toSymbols(asyncResults2, decoderContext, bitmap);
        scanOptions.tracker.checkCancelled(true);

        // Merge
        asyncResults.addAll(asyncResults1);
        asyncResults.addAll(asyncResults2);

        // Filter results
        ResultConverter.filterByDefault(asyncResults, new DuplicateFilter(asyncResults1), scanOptions.tracker);

        // Debug results are added after the default filtering, so they skip the DuplicateFilter
        // built from asyncResults1.
        if (null != t3) {
            asyncResults.addAll(toSymbols(t3.results, decoderContext, bitmap));
        }
        scanOptions.tracker.checkCancelled(true);

        return asyncResults;
    }

    /**
     * Decodes the candidate pass by pass.
     */
    protected List<DecodeContext> decodePasses(Candidate candidate, Bitmap bitmap, BarcodeContext context, ScanOptions scanOptions, DecoderContext decoderContext, int[] passes, List<BarcodeReaderBase> readers, boolean reverse) {

        // Returns an empty list or one result. A result with moduleWidth above zero ends the loop
        // at once. Results with zero or negative moduleWidth are kept, and
        // BarcodeUtils2.selectBest picks among them only if no pass ends the loop. Example: with
        // passes {1, 2}, where pass 1 gives moduleWidth 0 and pass 2 gives null, the pass-1 result
        // is returned.
        List<DecodeContext> asyncResults = new ArrayList<>();
        DecodeContext bestResult = null;
        List<DecodeContext> validResults = new ArrayList<>();

        // Try pass by pass
        for (int pass : passes) {
            scanOptions.tracker.checkCancelled(true);
            bestResult = decodePass(candidate, bitmap, context, scanOptions, decoderContext, pass, readers, reverse);
            if (null == bestResult)
                continue;

            // Check result
            if (bestResult.moduleWidth <= 0) {
                // Kept as a fallback and cleared so the loop goes on to the next pass.
                validResults.add(bestResult);
                bestResult = null;
            }

            // Return first good result instead of looking for perfect result
            if (null != bestResult)
                break;
        }

        // Otherwise select a best one
        if (null == bestResult && 0 < validResults.size())
            bestResult = BarcodeUtils2.selectBest(validResults);

        // Results
        if (null != bestResult)
            asyncResults.add(bestResult);

        return asyncResults;
    }

    /**
     * Scans the candidate in a single pass and decodes the found bars.
     */
    protected DecodeContext decodePass(Candidate candidate, Bitmap bitmap, BarcodeContext context, ScanOptions scanOptions, DecoderContext decoderContext, int pass, List<BarcodeReaderBase> readers, boolean reverse) {

        // Scan for candidates
        scanOptions.tracker.checkCancelled(true);
        // The found candidates are decoded by decodeFromBars with the readers passed in.
        List<Candidate> validCandidates = scanPass(candidate, bitmap, pass, reverse, scanOptions.tracker);
        scanOptions.tracker.checkCancelled(true);

        // Decode candidates
        return decodeFromBars(validCandidates, context, scanOptions, readers, false);
    }

    /**
     * Scans the patterns next to the candidate and splits double-width patches.
     */
    protected List<Candidate> scanPass(Candidate candidate, Bitmap bitmap, int pass, boolean reverse, CancelToken tracker) {

        // Walks a chain of rescans starting at the candidate. Each accepted scan becomes the start
        // of the next rescan, and accepted scans are collected with the opposite of preferForward.
        // The chain ends when no scan is accepted or reachedLimit(10) holds. The original
        // candidate is then added with preferForward itself.
        List<Candidate> validCandidates = new ArrayList<>();

        ReaderSettings prms = (ReaderSettings) getSettings();

        float normalScale = prms.getScale();

        boolean preferForward = reverse;
        try {
            Candidate scan = candidate;
            while (null != scan) {

                tracker.checkCancelled(true);

                // Determine appropriate width of pattern
                float scale = prms.isDoubleWidth(scan.key) ?
                        prms.getWideScale() :
                        normalScale;

                // Initialize scan settings
                patternTable = getSettings().digitPatterns;
                // Normal-mode setup: the digit table, tolerance and threshold value replace the
                // start-guard values set by decode.
                moduleWidth = getSettings().getFirstIndex();
                tolerance = prms.getTolerance();
                threshold = prms.getThresholdValue();
                mode = FilterBase.Mode.Both;

                Candidate scan1 = null;
                Candidate scan2 = null;
                Candidate scan3 = null;

                // Try to scan in 'normal' mode
                primaryTable = null;

                // With patternTable set and primaryTable null, findCandidates runs only the plain
                // search, and the patch ratio is 0.
                scan1 = scanCandidate(scan, bitmap, this, pass, preferForward, scale, true, 0, tracker);

                // Try to scan in 'patched' mode
                patternTable = null;
                // Swapping the tables makes findCandidates run only the patched search over the
                // same digit patterns.
                primaryTable = prms.digitPatterns;

                scan2 = scanCandidate(scan, bitmap, this, pass, preferForward, scale, true, prms.getPatchRatio(), tracker);

                // Check deviation error
                if (null != scan1) {
                    // Measured against the original candidate passed to scanPass, not the current
                    // scan, so every link of the chain stays within the same width bound; an error
                    // equal to or above getMaxDeviation() drops the scan.
                    double error = Math.abs(scan1.width - candidate.width) / candidate.width;
                    if (prms.getMaxDeviation() <= error) scan1 = null;
                }
                if (null != scan2) {
                    double error = Math.abs(scan2.width - candidate.width) / candidate.width;
                    if (prms.getMaxDeviation() <= error) scan2 = null;
                }

                // Try split scanning
                if (null == scan1 && null == scan2) {

                    // Patch single element of wide pattern
                    mode = FilterBase.Mode.Split;

                    // Increase scale for separated pattern (in original scale it's double-width element)
                    scale = prms.isDoubleWidth(scan.key) ?
                            normalScale :
                            prms.getSplitScale();

                    // Split mode is tried only when both normal and patched scans failed; the
                    // scale swap gives double-width keys the normal scale and other keys the split
                    // scale.
                    primaryTable = prms.splitPatterns;

                    // Enable patching
                    scan3 = scanCandidate(scan, bitmap, this, pass, preferForward, scale, true, prms.getPatchRatio(), tracker);

                    // Check deviation error
                    if (null != scan3) {
                        double error = Math.abs(scan3.width - candidate.width) / candidate.width;
                        if (prms.getMaxDeviation() <= error) scan3 = null;
                    }
                }

                // Find best
                if (null == scan2 && null != scan3) {
                    // The split result replaces the patched one when the patched scan failed or
                    // scores lower.
                    scan2 = scan3;
                }
                if (null != scan2 && null != scan3) {
                    if (scan2.score < scan3.score)
                        scan2 = scan3;
                }

                // Add best with name of original
                if (null != scan1 && null != scan2) {

                    // The patched or split result wins only when its score exceeds the normal
                    // score by more than getMinDelta(); equal or smaller gains keep the normal
                    // scan.
                    if (prms.getMinDelta() < (scan2.score - scan1.score))
                        scan = scan2;
                    else
                        scan = scan1;

                    validCandidates = collect(validCandidates, scan, !preferForward);
                } else {
                    // Otherwise add best of two
                    scan = null;
                    // At most one of the two is non-null here; if both are null, scan becomes
                    // null, which also ends the while loop.
                    if (null != scan1) scan = scan1;
                    if (null != scan2) scan = scan2;

                    validCandidates = collect(validCandidates, scan, !preferForward);
                }

                // Scan for next good patterns in left and right directions
                if (CandidateChecks.reachedLimit(10, validCandidates))
                    break;
            }

            // Add original
            validCandidates = collect(validCandidates, candidate, preferForward);
        } finally {
            // Restore settings
            patternTable = getSettings().digitPatterns;
            // Runs even when cancellation or an exception leaves the loop early, so this instance
            // never keeps split mode or the patched table for a later findCandidates call.
            moduleWidth = getSettings().getFirstIndex();
            tolerance = 0;
            threshold = getSettings().getThreshold();
            mode = FilterBase.Mode.Both;
            primaryTable = null;
        }
        // Split patches by element
        PointList<Candidate> result = new PointList<>();
        // A double-width key becomes two copies of the candidate, holding the first and then the
        // second key from getSplitPair in place of the original. The result can therefore be
        // longer than validCandidates.
        for (int iSnd = 0; iSnd < validCandidates.size(); ++iSnd) {

            Candidate candidate1 = validCandidates.get(iSnd);
            if (!prms.isDoubleWidth(candidate1.key))
                result.add(candidate1);
            else {
                // Split patch
                Pair pair = prms.getSplitPair(candidate1.key);

                // Add first part
                Candidate part1 = new Candidate(validCandidates.get(iSnd));
                part1.key = (Integer) pair.first;
                result.add(part1);

                // Add second part
                Candidate part2 = new Candidate(validCandidates.get(iSnd));
                part2.key = (Integer) pair.second;
                result.add(part2);
            }
        }
        return result;
    }

    /**
     * Checks whether the checksum reader is needed.
     */
    protected boolean needsCheckPass(BarcodeContext context) {
        // ChecksumReader is added when any one of these four formats is enabled.
        return context.anyEnabled(BarcodeFormat.CODABAR, BarcodeFormat.VIN, BarcodeFormat.CODE11, BarcodeFormat.EAN2);
    }

    /**
     * @param context Bar codes detection context.
     * @return If supports formats.
     */
    @Override
    public boolean supportsFormats(BarcodeContext context) {
        // NUMERIC plus every format that createReaders can add a reader for.
        return context.anyEnabled(
                BarcodeFormat.NUMERIC,  // Main format
                BarcodeFormat.EAN2,
                BarcodeFormat.CODE11,
                BarcodeFormat.VIN,
                BarcodeFormat.CODABAR,
                BarcodeFormat.MSI_PLESSEY,
                BarcodeFormat.POSTAL
        );
    }

    /**
     * Makes a copy of this instance by using the copy constructor.
     *
     * @return the copy.
     */
    @Override
    public CandidateCopier copy() {
        return new MultiPassReader(this);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param scanOptions     Bar code scanner options.
     * @param decoderContext Bar codes detection context.
     */
    public MultiPassReader(ScanOptions scanOptions, DecoderContext decoderContext) {
        super(scanOptions, decoderContext);
    }

    /**
     * Initializes a new instance of the class using copy-constructor.
     *
     * @param other Instance of the creator to copy.
     */
    public MultiPassReader(MultiPassReader other) {
        // Tables are copied by reference, so the copy and the source share the same PatternSet
        // objects.
        super(other);
        primaryTable = other.primaryTable;
        threshold = other.threshold;
        mode = other.mode;
    }

    /**
     * Simple reader task
     */
    protected static class ReaderTask extends BaseDecoder.ScanTaskBase {
        /**
         * Readers handed to each slot; copied in the constructor and again per slot.
         */
        protected List<BarcodeReaderBase> hints;
        protected int[] passes;
        protected boolean reverse;

        public ReaderTask(BaseDecoder source, List<Candidate> candidates, Bitmap bitmap,
                       BarcodeContext context, ScanOptions scanOptions, DecoderContext decoderContext,
                       List<BarcodeReaderBase> hints, int[] passes, boolean reverse)
        {
            super(source, candidates, bitmap, context, scanOptions, decoderContext);

            // Copied here so later changes to the caller's list or array do not reach this task.
            this.hints = BarcodeReaderBase.copyList(hints);
            this.passes = Arrays.copyOf(passes, passes.length);
            this.reverse = reverse;
        }

        /**
         * Apply action to task slot
         */
        @Override
        public void apply(Slot slot) {
            // Check cancellation flag
            if (scanOptions.tracker.checkCancelled(false))
                return;

            // Copy
            MultiPassReader scanner = null;
            List<BarcodeReaderBase> hints1 = null;
            // Each slot works on its own scanner and reader copies, so the field changes scanPass
            // makes do not affect other slots; the copies are taken under the slot lock.
            synchronized (slot.lock) {
                scanner = (MultiPassReader) this.source.copy();
                hints1 = BarcodeReaderBase.copyList(this.hints);
            }

            // Slot index and count set a stride: with 3 slots, slot 1 handles candidates 1, 4, 7
            // and so on.
            List<DecodeContext> results = new ArrayList<>();

            // Run parallel scan
            for (int iFrth = slot.index; iFrth < candidates.size(); iFrth += slot.count) {

                // Check cancellation flag
                if (scanOptions.tracker.checkCancelled(false))
                    return;

                // Decode candidate
                List<DecodeContext> sub = scanner.decodePasses(
                        candidates.get(iFrth), bitmap, context, scanOptions, decoderContext, passes, hints1, reverse);

                results.addAll(sub);
            }

            // Check cancellation flag
            if (scanOptions.tracker.checkCancelled(false))
                return;

            // Merge results
            synchronized (slot.lock) {
                // All slots add to the same task result list, so merging is done under the lock; a
                // slot that saw cancellation returns earlier and adds nothing.
                this.results.addAll(results);
            }
        }
    }
}
