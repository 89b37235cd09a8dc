/*
 * Runs the detection pipeline for a group of row decoders. detect() matches the outer patterns,
 * then collects and filters candidates, and hands them to a FilterScanTask. That task spreads the
 * candidates over work slices, each of which decodes on its own copy of the detector. For each
 * candidate, decodeCandidate tries each filter value through decodeWithFilter, which segments and
 * decodes the candidate, confirms it with scanBest, and retries with inversion if needed. The
 * mutable fields activeTable and offset decide which table and offset matchActiveTable uses, so
 * each step sets them before calling the shared candidate helpers. filterResults then drops short,
 * weak or suspicious zero-heavy results.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.engine.barcode.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.engine.barcode.core.internal.parallel.WorkSlice;
import com.belvovio.parser.internal.engine.barcode.core.internal.scanning.Geometry;
import com.belvovio.parser.internal.engine.barcode.core.internal.scanning.ScanLine;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply getParameters(), and the reported barcode type is read from those parameters.
 */
abstract class AbstractRssDetector extends BaseDecoder {
    @Override
    protected BarcodeType getType() {
        return this.getParameters().type;
    }

    // Pattern table that is used for the current matching step.
    protected PatternSet activeTable = null;

    // Parameter set that is used for the current detection task.
    protected abstract PatchCodeOptions getParameters();

    // Offset into the pattern list, that is to be used as table.
    protected int offset = 0;

    // Matches the scan line runs against the active pattern table.
    @Override
    public List<PatternMatch> matchActiveTable(List<ScanLine.Run> runs) {
        // Reads the activeTable and offset fields as last set by detect, scanBest or scanSegments.
        // Reverse matching follows the parameters' allowsReverse flag. activeTable must be set
        // before this is called, since its entries are read directly.
        return PatternMatcher.match(runs, activeTable.entries, 1, this.getParameters().getThreshold(), offset, this.getParameters().allowsReverse());
    }

    // Matches the scan line runs against the outer pattern table.
    @Override
    public List<PatternMatch> matchOuterTable(List<ScanLine.Run> runs) {
        // Ignores the activeTable and offset fields. It always matches the outer table with the
        // outer threshold and outer offset, and reverse matching is off.
        return PatternMatcher.match(runs, this.getParameters().outerTable.entries, 1, this.getParameters().getOuterThreshold(), this.getParameters().getOuterOffset(), false);
    }

    // Public construction.
    public AbstractRssDetector(ScanOptions options, DatabarOptions patchCodeOptions) {
        super(options, patchCodeOptions);
    }
    /**
     * Carries over the current table reference and offset, so a copy starts with the same matching
     * state as the source.
     */
    public AbstractRssDetector(AbstractRssDetector other) {
        super(other);
        this.activeTable = other.activeTable;
        this.offset = other.offset;
    }

    // Gets a list of all registered recognition modules that support the specified context.
    public static List<CandidateCopier> createDetectors(BarcodeContext flags, ScanOptions scanOptions, DatabarOptions databarOptions) {
        // Initialize result list.
        List<CandidateCopier> result = new ArrayList<CandidateCopier>();
        // Each of the five decoders is built with the same options and kept only if it supports
        // the given context. The list therefore keeps construction order and may be empty.
        CandidateCopier def = null;
        def = new PrimaryDecoder(scanOptions, databarOptions);
        if (def.supports(flags))
            result.add(def);
        def = new SecondaryDecoder(scanOptions, databarOptions);
        if (def.supports(flags))
            result.add(def);
        def = new TertiaryDecoder(scanOptions, databarOptions);
        if (def.supports(flags))
            result.add(def);
        def = new ExtendedDecoder(scanOptions, databarOptions);
        if (def.supports(flags))
            result.add(def);
        def = new CompositeBarcodeReader(scanOptions, databarOptions);
        if (def.supports(flags))
            result.add(def);

        // Return the result.
        return result;
    }

    // Builds the candidates from the pattern matches, decodes them in parallel and filters the results.
    @Override
    public List<DecodeContext> detect(List<PatternMatch> matches, Bitmap image, BarcodeContext context, ScanOptions options, DatabarOptions databarOptions) {
        new ArrayList<>();
        List<BarcodeReaderBase> readers = getReaders(context);
        // The outer table and offset are set before candidates are collected, because
        // collectCandidates matches through this detector. The offset is reset to 0 right after,
        // for the decoding phase.
        activeTable = this.getParameters().outerTable;
        offset = this.getParameters().getOuterOffset();
        options.tracker.checkCancelled(true);
        // Candidates are collected from the matches, then filtered in non-strict mode with the
        // parameters' block size.
        List<Candidate> candidates = CandidateChecks.filterCandidates(collectCandidates(matches, image, this, databarOptions, options.tracker), image, false, this.getParameters().getBlockSize(), options.tracker);
        offset = 0;
        // decodeCandidate tries filter 1 and then filter 2 on each candidate, stopping at the
        // first result with a positive module width.
        int[] filters = { 1, 2 };
        options.tracker.checkCancelled(true);
        // Each worker of the task decodes on its own result of detector.copy() and its own reader
        // copies, while all workers share the candidate list.
        List<DecodeContext> decoded = new FilterScanTask(this, candidates, image, context, options, databarOptions, readers, filters).execute();
        options.tracker.checkCancelled(true);
        List<DecodeContext> result = filterResults(decoded, databarOptions, image);
        options.tracker.checkCancelled(true);
        return result;
    }

    /**
     * Keeps a result only if it passes every rule below, and keeps input order. A text of length 1
     * survives only when moduleWidth is exactly 3. A length-3 text with moduleWidth 0 is dropped
     * by the first rule. A length-3 text with moduleWidth 2 passes the first two rules, and the
     * third does not apply because the text is not shorter than 3.
     */
    protected List<DecodeContext> filterResults(List<DecodeContext> candidates, DatabarOptions databarOptions, Bitmap bitmap) {
        List<DecodeContext> res = new ArrayList<DecodeContext>();

        for (int i = 0; i < candidates.size(); i++) {
            DecodeContext c = candidates.get(i);

            // Exclude low length codes from 1x stretch.
            if (c.moduleWidth <= 0 && c.text.length() < 4)
                continue;

            // Exclude too short strings.
            if (c.text.length() < 2 && 3 != c.moduleWidth)
                continue;

            // Exclude low quality small codes.
            if (c.text.length() < 3 && (c.score < 0.8 || c.quality < 0.85))
                continue;

            // Check for lines that have some wrong scan.
            if (c.symbology.matchesAny(BarcodeFormat.ZERO_SENSITIVE_PRIMARY, BarcodeFormat.ZERO_SENSITIVE_SECONDARY, BarcodeFormat.ZERO_SENSITIVE_TERTIARY) && 0 < c.text.length()) {
                // Share of '0' characters; the non-empty check above rules out dividing by zero.
                // For "1000" it is 0.75.
                double zeroRate = countChar(c.text, '0') / (double)c.text.length();
                // w is the mean length of the top and bottom edges; minW below is the shorter of
                // the two.
                double w = (Geometry.distance(c.boundingRegion.bottomLeft, c.boundingRegion.bottomRight) +
                        Geometry.distance(c.boundingRegion.topLeft, c.boundingRegion.topRight)) / 2.0;
                double minW = Math.min(Geometry.distance(c.boundingRegion.topLeft, c.boundingRegion.topRight),
                        Geometry.distance(c.boundingRegion.bottomLeft, c.boundingRegion.bottomRight));
                // Drops the result if w is under 5 times scoreLimit, or under 8 times with a score
                // below 0.9. It is also dropped if scoreLimit exceeds 3 with a score below 0.8, or
                // if the zero share exceeds 0.79 with a score below 0.9 and a narrow region. The
                // last case: scoreLimit times scaleFactor below 1.5, or a zero share of at least
                // 0.49, when the second value computed over the region is below 20. With w 40 and
                // scoreLimit 10 the ratio is 4, so the result is dropped whatever its score.
                if (w / c.scoreLimit < 5.0 || w / c.scoreLimit < 8.0 && c.score < 0.9
                        || 3.0 < c.scoreLimit && c.score < 0.8
                        || 0.79 < zeroRate && c.score < 0.9 && (minW < 10.0 || minW / c.scoreLimit < 4.0)
                        || (c.scoreLimit * databarOptions.scaleFactor < 1.5f || 0.49 <= zeroRate) && (Double) BarcodeUtils.computeMeanAndDeviation(c.boundingRegion, bitmap).second < 20.0)
                    continue;

            }

            res.add(c);
        }

        return res;
    }

    /**
     * Counts exact matches of c and returns 0 for an empty string.
     */
    protected int countChar(String s, char c) {
        int count = 0;
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) == c)
                count++;
        return count;
    }

    // Refines the last candidate of the specified list and checks it.
	protected ResultPair scanBest(List<Candidate> candidates, Bitmap image, int filter, boolean strictMode, boolean invert, CancelToken tracker) {
		// Adjust barcode table.
		if (invert)
			offset = this.getParameters().getPadding();
		else
			offset = 0;

		tracker.checkCancelled(true);

		// The right column table is made active, together with the padding offset when inverted or
		// 0 otherwise. Only the last candidate of the list is refined, so the list must hold at
		// least one entry; both callers check this.
		activeTable = this.getParameters().rightColumn;
		Candidate candidate = refineCandidate(candidates.get(candidates.size() - 1), image, this, filter, strictMode, this.getParameters().getOffsetX(), 10000, true, tracker);

		tracker.checkCancelled(true);

		// success stays false when refinement returns null, and the returned pair then carries a
		// null candidate.
		boolean succ = false;
		if (null != candidate)
			succ = CandidateChecks.checkCandidate(candidate, image, strictMode, this.getParameters().getBlockSize(), 0);

		// Return the result
		return new ResultPair(succ, candidate);
	}


    /**
     * Pairs the check outcome with the refined candidate, which may be null.
     */
    protected static class ResultPair {
        public boolean success = false;
        public Candidate candidate = null;
        public ResultPair(boolean success, Candidate candidate) {
            this.success = success;
            this.candidate = candidate;
        }
    }

    // Segments the specified candidate and decodes the resulting columns.
    protected CandidateResult scanSegments(Candidate sequence, Bitmap image, BarcodeContext flags, ScanOptions scanOptions, int filter, List<BarcodeReaderBase> readers, boolean strictMode, boolean invert) {
        // Adjust barcode table.
        if (invert)
            offset = this.getParameters().getEndIndex();
        else
            offset = 0;

        // Uses the segment table with the end index offset when inverted, or 0 otherwise. The
        // segments are trimmed against the original sequence, and their element widths go to the
        // readers.
        activeTable = this.getParameters().segmentTable;

        List<Candidate> columns = trimSegments(
                segmentCandidate(sequence, image, this, filter, strictMode, this.getParameters().getColumns(), this.getParameters().getRows(), true, -1, 0.0f, -1.0, scanOptions.tracker),
                sequence, strictMode);

        BarcodeReaderBase.DecodeResult res = decodeWithReaders(readers, BarcodeUtils.toElementWidths(columns), flags, scanOptions);
        // On the inverted pass, a decoded level of 1 or below is set to 0 to mark that inversion
        // was applied; higher levels stay as they are.
        if (invert)
            if (null != res)
                // Set the flag that the invertion was applied.
                if (res.level <= 1)
                    res.level = 0;

        // Return the result.
        return new CandidateResult(columns, res);
    }

    /**
     * The constructor copies the given list into a new one, so later changes to the caller's list
     * are not seen here.
     */
    protected static class CandidateResult {
        public List<Candidate> candidates = new ArrayList<Candidate>();
        public BarcodeReaderBase.DecodeResult decoded = null;
        public CandidateResult(List<Candidate> candidates, BarcodeReaderBase.DecodeResult decoded) {
            this.candidates = new ArrayList<Candidate>();
            this.candidates.addAll(candidates);
            this.decoded = decoded;
        }
    }

    // Decodes the specified candidate with the given filter, first without and then with inversion.
    // Returns null if no decoding succeeded.
    protected DecodeContext decodeWithFilter(Candidate sequence, Bitmap image, BarcodeContext flags, ScanOptions scanOptions, DatabarOptions databarOptions, int filter, List<BarcodeReaderBase> readers) {
        DecodeContext result = null;


        // Both the plain and the inverted pass run in strict mode.
        boolean strict = true;

        offset = 0;

        // Try with disabled filter (no inversion).
        scanOptions.tracker.checkCancelled(true);

        // A decode from this pass counts only if scanBest then confirms the last segment.
        // Otherwise decoded is cleared, so the inverted pass runs.
        CandidateResult tmp = scanSegments(sequence, image, flags, scanOptions, filter, readers, strict, false);

        ResultPair res = null;
        if (null != tmp.decoded && 1 <= tmp.candidates.size()) {
            scanOptions.tracker.checkCancelled(true);

            res = scanBest(tmp.candidates, image, filter, strict, false, scanOptions.tracker);
            if (!res.success)
                tmp.decoded = null;
        }

        // Runs only when the first pass gave no confirmed decode. tmp is replaced, so the segments
        // of the first pass are discarded.
        if (null == tmp.decoded) {
            // Try with inverting the segments.
            scanOptions.tracker.checkCancelled(true);

            tmp = scanSegments(sequence, image, flags, scanOptions, filter, readers, strict, true);
            if (null != tmp.decoded && 1 <= tmp.candidates.size()) {
                scanOptions.tracker.checkCancelled(true);

                res = scanBest(tmp.candidates, image, filter, strict, true, scanOptions.tracker);
                if (!res.success)
                    tmp.decoded = null;
            }
        }

        // A non-null decoded value means scanBest ran and set res. Its refined candidate, when
        // present, is appended after the segments before the metrics are filled.
        if (null != tmp.decoded) {
            scanOptions.tracker.checkCancelled(true);

            // Set the symbol pattern
            List<Candidate> allCandidates = new ArrayList<Candidate>();
            allCandidates.addAll(tmp.candidates);
            if (null != res.candidate)
                allCandidates.add(res.candidate);

            result = new DecodeContext(tmp.decoded);

            BarcodeUtils.fillMetrics(result, allCandidates);

            // quality, score and scoreLimit are computed from the segments only, not from the
            // refined candidate; filterResults later tests these values.
            result.quality = BarcodeUtils.averageStroke(tmp.candidates);
            result.score = BarcodeUtils.maxStroke(tmp.candidates);
            result.scoreLimit = BarcodeUtils.averageGap(tmp.candidates);

            scanOptions.tracker.checkCancelled(true);
        }

        // Return the result.
        return result;
    }

    // Scans for the level specific candidates.
    protected List<DecodeContext> decodeCandidate(Candidate sequence, Bitmap image, BarcodeContext flags, ScanOptions scanOptions, DatabarOptions databarOptions, int[] filter, List<BarcodeReaderBase> readers) {
        // Returns at most one result. Filters are tried in order, and a result with a positive
        // module width ends the loop at once. A result with width 0 or less is set aside in case a
        // later filter does better; if none is positive, ResultSelector picks among the set-aside
        // ones. With filters {1, 2}, if filter 1 gives width 0 and filter 2 gives width 2, the
        // filter-2 result is returned. If nothing decodes, the list is empty.
        List<DecodeContext> result = new ArrayList<DecodeContext>();
        DecodeContext single = null;

        List<DecodeContext> secondary = new ArrayList<DecodeContext>();

        for (int i = 0; i < filter.length; i++) {
            scanOptions.tracker.checkCancelled(true);

            // Scan only with the specified filter parameter.
            single = decodeWithFilter(sequence, image, flags, scanOptions, databarOptions, filter[i], readers);
            if (null == single)
                continue;

            if (single.moduleWidth <= 0) {
                // Maybe better with a larger filter value.
                secondary.add(single);
                single = null;
            }

            if (null != single)
                // Exit the loop.
                break;
        }

        if (null == single && 0 < secondary.size())
            single = ResultSelector.selectBest(secondary);
        if (null != single) {
            result.add(single);
        }

        return result;
    }

    // Decodes a slice of the candidates with the given filters on a copy of the detector.
    protected static class FilterScanTask extends BaseDecoder.ScanTask {
        protected List<BarcodeReaderBase> readers;
        protected int[] filters;

        public FilterScanTask(BaseDecoder detector, List<Candidate> candidates, Bitmap image, BarcodeContext context,
                ScanOptions options, DatabarOptions databarOptions, List<BarcodeReaderBase> readers, int[] filters) {
            super(detector, candidates, image, context, options, databarOptions);
            this.readers = BarcodeReaderBase.copyAll(readers);
            // The filters array is cloned, so later changes to the caller's array do not reach the
            // task.
            this.filters = filters.clone();
        }

        @Override
        public void run(WorkSlice slice) {
            // A cancelled task returns without adding anything to the shared results.
            if (options.tracker.checkCancelled(false)) {
                return;
            }
            AbstractRssDetector worker;
            List<BarcodeReaderBase> localReaders;
            // The detector and readers are copied under the slice lock. Each worker then decodes
            // on its own copies, because decoding rewrites the detector's table and offset fields.
            synchronized (slice.lock) {
                worker = (AbstractRssDetector) detector.copy();
                localReaders = BarcodeReaderBase.copyAll(readers);
            }
            List<DecodeContext> found = new ArrayList<DecodeContext>();
            // Visits indices start, start+step, start+2*step and so on; for start 1 and step 4
            // that is 1, 5, 9.
            for (int index = slice.start; index < candidates.size(); index += slice.step) {
                if (options.tracker.checkCancelled(false)) {
                    return;
                }
                found.addAll(worker.decodeCandidate(candidates.get(index), image, context, options, databarOptions, filters, localReaders));
            }
            if (options.tracker.checkCancelled(false)) {
                return;
            }
            // Results are gathered locally and added to the shared list in one step under the
            // lock, so a worker cancelled mid-way adds none.
            synchronized (slice.lock) {
                results.addAll(found);
            }
        }
    }
}
