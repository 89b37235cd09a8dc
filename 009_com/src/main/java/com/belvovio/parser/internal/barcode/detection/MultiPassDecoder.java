/*
 * Finds barcode rows in a bitmap and decodes them, mainly through the Code128 settings and reader.
 * The decode entry point runs a fixed pipeline: near-duplicate removal, refinement, placement
 * selection, then a parallel scan in which each candidate is tried at module widths 1 to 7,
 * sometimes 8. When CODABLOCK_F is requested, a second parallel pass grows each candidate into
 * neighbouring rows and merges its results with the first. The fields narrowRatio, wideRatio,
 * template and scanParams are mutable state that several methods switch and restore, so each
 * worker thread works on its own copy made by createFactory.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.barcoderecognition.RecognitionMode;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.drawing.Bitmap;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.tuples.Pair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.bits.BitUtils;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.text.CharUtil;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.maps.LongKeyMap;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.hashing.WidthHash;

import java.util.ArrayList;
import java.util.List;

/**
 * The overrides here supply settings, validators, filters and reader lists to BaseRowDecoder; the
 * rest of the methods carry the multi-width search and the alternative-key expansion.
 */
class MultiPassDecoder extends BaseRowDecoder {
    /**
     * When non-null, recognizeRows decodes rows by this template instead of by scanParams;
     * traverse sets it to the settings decoder and clears it again in its finally block.
     */
    protected ScanBuffer template = null;
    /**
     * Ratio handed to RowDecoding.decodeAllBySpecs; decodeCandidate and traverse overwrite it
     * temporarily and put back the settings' narrow ratio afterwards.
     */
    protected float narrowRatio;
    protected float wideRatio;

    @Override
    protected SymbologySettings getSettings()
    {
        return Code128Settings.INSTANCE;
    }

    /**
     * The template branch runs after the spec branch and replaces its result, so the template wins
     * when both fields are set. Returns null when neither field is set.
     */
    @Override
    public List<DatabarRow> recognizeRows(List<BitUtils.Sample> input)
    {
        List<DatabarRow> lines = null;
        if (null != scanParams)
        {
            lines = RowDecoding.decodeAllBySpecs(
                input, scanParams.pattern, 1, narrowRatio, wideRatio, getSettings().getEndIndex());
        }
        if (null != template)
        {
            Code128Settings settings = (Code128Settings)getSettings();
            lines = RowDecoding.decodeAllByTemplate(
                input, template, 1, settings.getMaxPixels(), settings.getScaleFactor(), getSettings().getEndIndex());
        }
        return lines;
    }

    /**
     * Uses the settings' own ratios rather than the narrowRatio and wideRatio fields, and passes
     * 0.0f where recognizeRows passes the end index; debug mode swaps in the guard patterns.
     */
    @Override
    public List<DatabarRow> recognizeRowsAlt(List<BitUtils.Sample> input)
    {
        PatternSet pc = getSettings().context;
        if (null != options && options.debugMode)
            pc = ((Code128Settings)getSettings()).guardPatterns;
        return RowDecoding.decodeAllBySpecs(
            input, pc.pattern, 1, getSettings().getNarrowRatio(), getSettings().getWideRatio(), 0.0f);
    }

    /**
     * Every stage feeds the next, so the order matters: duplicates are removed before and after
     * refinement, and placement selection runs before any decoding. Calls to checkCancelled(true)
     * sit between stages and their return value is ignored here.
     */
    @Override
    public List<DecodeContext> decode(
        List<DatabarRow> rows,
        Bitmap bitmap,
        BarcodeContext context,
        ScanOptions options,
        DatabarOptions databarOptions)
    {
        List<DecodeContext> results = new ArrayList<DecodeContext>();

        List<BarcodeReaderBase> decoders = buildDecoders(context);
        // Resets the shared ratios and pattern context to the settings' defaults, because earlier
        // passes on this instance may have left other values in them.
        narrowRatio = getSettings().getNarrowRatio();
        wideRatio = getSettings().getWideRatio();
        scanParams = getSettings().context;

        options.tracker.checkCancelled(true);
        rows = CandidateChecks.removeNear(rows, 0.94f, 0.98f);

        options.tracker.checkCancelled(true);
        rows = refine(rows, bitmap, this, databarOptions, options.tracker);

        options.tracker.checkCancelled(true);
        rows = CandidateChecks.removeNearAlt(rows, 0.94f, 0.98f);

        options.tracker.checkCancelled(true);
        rows = CandidateChecks.selectByPlacement(
            rows, bitmap, !getSettings().isInverted(), getSettings().getMinLength(), options.tracker);

        boolean checkRb = isRbEnabled(context);

        options.tracker.checkCancelled(true);
        ParallelScanner rowScanner = new ParallelScanner(
            this, rows, bitmap, context, options, databarOptions, decoders);
        results = rowScanner.runScan();

        options.tracker.checkCancelled(true);
        // CODABLOCK_F pass: rows are grown and decoded again in DEFAULT mode. Unless the caller's
        // mode is OFF, module-width-3 results from the main scan that don't match a grown result
        // are added. The combined list is translated, then merged with the main results.
        if (checkRb)
        {
            ScanOptions localOptions = new ScanOptions(options);
            localOptions.mode = RecognitionMode.DEFAULT;

            List<DecodeContext> ean13 = new ArrayList<DecodeContext>();

            options.tracker.checkCancelled(true);
            ParallelDecoder eanDecoder = new ParallelDecoder(
                this, rows, bitmap, context, localOptions, databarOptions);
            List<DecodeContext> eanResults = eanDecoder.collect();
            ean13.addAll(eanResults);

            options.tracker.checkCancelled(true);
            if (RecognitionMode.OFF != options.mode)
            {
                options.tracker.checkCancelled(true);
                List<DecodeContext> kept3 = keepThreeSymbols(results);
                options.tracker.checkCancelled(true);
                List<DecodeContext> unique = removeDuplicateSymbols(kept3, eanResults);
                ean13.addAll(unique);
            }
            options.tracker.checkCancelled(true);
            ean13 = CodablockFTranslator.translate(ean13, localOptions);

            options.tracker.checkCancelled(true);
            List<DecodeContext> allResults = new ArrayList<DecodeContext>();
            allResults.addAll(ean13);
            allResults.addAll(results);

            // MatchFilter keeps only CODABLOCK_F symbols when at least one exists, so any such hit
            // hides every plain row result.
            List<DecodeContext> filtered = ResultConverter.filterByDefault(
                allResults, new MatchFilter(), options.tracker);
            results = new ArrayList<DecodeContext>();
            results.addAll(filtered);
        }

        options.tracker.checkCancelled(true);
        results = filterResults(results, databarOptions);
        options.tracker.checkCancelled(true);
        return results;
    }

    /**
     * Applies only to results with module width below 3. Such a result is dropped when its quality
     * is under 0.74 and also under its score. It is also dropped when quality is under 0.76 and
     * its text is shorter than 2 characters or under 70% letters. Example: quality 0.75 and text
     * "AB12" gives 2/4 = 0.5 letters, so the result is removed.
     */
    @Override
    protected List<DecodeContext> filterResults(List<DecodeContext> symbols, DatabarOptions options)
    {
        List<DecodeContext> r2 = new ArrayList<DecodeContext>();
        for (int i = 0; i < symbols.size(); ++i)
        {
            DecodeContext result = symbols.get(i);
            if (result.moduleWidth < 3)
                if (result.quality < 0.74)
                    if (result.quality < result.score)
                        continue;
            if (result.moduleWidth < 3)
                if (result.quality < 0.76)
                    if (result.text.length() < 2 || countLetters(result.text) / (double)result.text.length() < 0.7)
                        continue;
            r2.add(result);
        }
        return r2;
    }

    /**
     * Spreads decodeCandidate over the candidates on Parallelizer slots. Slots stride through the
     * list by slot.index and slot.count, so each candidate goes to exactly one slot.
     */
    protected static class ParallelScanner extends BaseDecoder.ScanTaskBase
    {
        protected List<BarcodeReaderBase> decoders;

        public ParallelScanner(
            BaseDecoder parent, List<Candidate> candidates,
            Bitmap bitmap, BarcodeContext context,
            ScanOptions options, DatabarOptions databarOptions,
            List<BarcodeReaderBase> decoders)
        {
            super(parent, candidates, bitmap, context, options, databarOptions);

            // Takes its own copy of the reader list, so the list passed in from decode is not the
            // one the workers clone from.
            this.decoders = BarcodeReaderBase.cloneDecoders(decoders);
        }

        @Override
        public void processSlot(Slot slot)
        {
            // checkCancelled(false) returns a flag rather than being ignored; a cancelled slot
            // leaves without touching the shared results.
            if (options.tracker.checkCancelled(false))
                return;

            MultiPassDecoder crd;
            List<BarcodeReaderBase> taskDecoders;
            // Each slot builds its own decoder and reader copies, because decodeCandidate and
            // traverse rewrite instance fields such as narrowRatio and template while they run.
            // The copies are made under the slot lock.
            synchronized(slot.lock)
            {
                crd = (MultiPassDecoder)parent.createFactory();
                taskDecoders = BarcodeReaderBase.cloneDecoders(decoders);
            }

            List<DecodeContext> taskResults = new ArrayList<DecodeContext>();
            // Example with count 4 and index 1: this slot handles candidates 1, 5, 9 and so on.
            for (int i = slot.index; i < candidates.size(); i += slot.count)
            {
                if (options.tracker.checkCancelled(false))
                    return;

                Candidate candidate = candidates.get(i);
                List<DecodeContext> partial = crd.decodeCandidate(
                    candidate, bitmap, context, options, databarOptions, taskDecoders);
                taskResults.addAll(partial);
            }

            // Results are gathered locally and added under the lock in one step, so a slot
            // cancelled partway through contributes nothing.
            if (options.tracker.checkCancelled(false))
                return;
            synchronized(slot.lock)
            {
                results.addAll(taskResults);
            }
        }
    }

    /**
     * Runs growAndDecode for every candidate in parallel. It uses the same stride split and
     * per-slot decoder copy as ParallelScanner, but no shared reader list, because growAndDecode
     * makes its own.
     */
    protected static class ParallelDecoder extends BaseDecoder.ParallelTaskBase
    {
        public List<DecodeContext> results = new ArrayList<DecodeContext>();

        public ParallelDecoder(
            BaseDecoder decoder, List<Candidate> candidates,
            Bitmap bitmap, BarcodeContext context, ScanOptions options, DatabarOptions databarOptions)
        {
            super(decoder, candidates, bitmap, context, options, databarOptions);
        }

        public List<DecodeContext> collect()
        {
            // Resets the public results list on each call; with no candidates, the parallel
            // executor is never started.
            results = new ArrayList<DecodeContext>();
            if (candidates.size() <= 0)
                return results;

            int N = taskCount();
            Parallelizer.instance.execute(N, this);
            return results;
        }

        @Override
        public void processSlot(Slot slot)
        {
            if (options.tracker.checkCancelled(false))
                return;

            MultiPassDecoder crd;
            synchronized(slot.lock)
            {
                crd = (MultiPassDecoder)parent.createFactory();
            }

            List<DecodeContext> taskResults = new ArrayList<DecodeContext>();
            for (int i = slot.index; i < candidates.size(); i += slot.count)
            {
                if (options.tracker.checkCancelled(false))
                    return;

                Candidate candidate = candidates.get(i);
                List<DecodeContext> partial = crd.growAndDecode(
                    candidate, bitmap, context, options, databarOptions);
                taskResults.addAll(partial);
            }

            if (options.tracker.checkCancelled(false))
                return;
            synchronized(slot.lock)
            {
                results.addAll(taskResults);
            }
        }
    }

    /**
     * Returns the CODABLOCK_F subset when it is non-empty; otherwise it returns the input list
     * object unchanged.
     */
    protected static class MatchFilter implements ResultConverter.CandidateFilter
    {
        @Override
        public List<DecodeContext> applyFilter(List<DecodeContext> symbols)
        {
            List<DecodeContext> r2 = new ArrayList<DecodeContext>();
            for (int i = 0; i < symbols.size(); ++i)
                if (symbols.get(i).symbology.has(BarcodeFormat.CODABLOCK_F))
                    r2.add(symbols.get(i));
            if (0 < r2.size())
                return r2;
            return symbols;
        }
    }

    /**
     * Tries the candidate at module widths 1 to 7 and returns at most one result. Width 1 is also
     * kept apart as a fallback pick. The first result whose module width exceeds 1 goes to fine
     * and ends the loop; earlier results go to corse. Widths that yield null are skipped.
     */
    protected List<DecodeContext> decodeCandidate(
        Candidate candidate, Bitmap bitmap, BarcodeContext context,
        ScanOptions options, DatabarOptions databarOptions, List<BarcodeReaderBase> decoders)
    {
        List<DecodeContext> resultSet = new ArrayList<DecodeContext>();

        Code128Settings settings = (Code128Settings)getSettings();
        List<DecodeContext> full = new ArrayList<DecodeContext>();
        List<DecodeContext> corse = new ArrayList<DecodeContext>();
        List<DecodeContext> fine = new ArrayList<DecodeContext>();

        DecodeContext skip = null;

        narrowRatio = settings.getNarrowRatio();
        wideRatio = settings.getWideRatio();
        int[] widths = new int[] { 1, 2, 3, 4, 5, 6, 7 };
        for (int i = 0; i < widths.length; ++i)
        {
            options.tracker.checkCancelled(true);
            DecodeContext r = scanWithWidth(
                candidate, bitmap, context, options, databarOptions, widths[i], decoders,
                true, true);
            if (null == r)
                continue;
            if (1 == widths[i])
                skip = new DecodeContext(r);
            full.add(r);
            if (1 < r.moduleWidth)
            {
                fine.add(r);
                break;
            }
            corse.add(r);
        }

        // The extra passes below run only when the fine results do not average a score of at least
        // 0.85.
        boolean r = true;
        if (0.85 <= BarcodeUtils2.averageScore(fine, 0.0f))
            r = false;

        options.tracker.checkCancelled(true);
        if (r)
        {
            // The width-8 pass temporarily uses the settings' max pixel value as narrowRatio, and
            // only for candidates with a ratio below 2.0; the normal ratio is restored right
            // after.
            narrowRatio = settings.getMaxPixels();
            if (candidate.ratio < 2.0)
            {
                options.tracker.checkCancelled(true);
                DecodeContext rex = scanWithWidth(
                    candidate, bitmap, context, options, databarOptions, 8, decoders, true, true);
                if (null != rex)
                {
                    full.add(rex);
                    if (rex.moduleWidth <= 1)
                        corse.add(rex);
                    else
                        fine.add(rex);
                }
            }
            narrowRatio = settings.getNarrowRatio();
        }

        options.tracker.checkCancelled(true);
        // In debug mode, a long, costly candidate (cost at least 0.8, at least 10 segments) also
        // gets a width-1 decode through the alternative-key expansion in decodeWithWidth.
        if (r && databarOptions.debugMode)
        if (0.8 <= candidate.cost && 10 <= candidate.segments.size())
        {
            DecodeContext rex = decodeWithWidth(
                candidate, bitmap, context, options, databarOptions, 1, decoders);
            if (null != rex)
            {
                corse.add(rex);
                full.add(rex);
            }
        }

        if (full.size() <= 0)
            return resultSet;

        DecodeContext best = BarcodeUtils2.bestOf(full);

        List<DecodeContext> lessResolution = filterByRatio(fine);

        // A coarse winner (module width at most 1) is replaced by the best of the ratio-filtered
        // fine results. The replacement needs the same element count, quality no more than 0.02
        // lower, and quality above 0.8.
        if (best.moduleWidth <= 1)
        if (0 < lessResolution.size())
        {
            DecodeContext tempBest = BarcodeUtils2.bestOf(lessResolution);
            if (tempBest.elementWidths.length == best.elementWidths.length)
                if (-0.02 < tempBest.quality - best.quality)
                    if (0.8 < tempBest.quality)
                        best = tempBest;
        }
        // The width-1 result overrides the winner when it has the same element count, a score no
        // more than 0.03 lower and a quality no more than 0.02 lower, and it clears 0.75 score and
        // 0.8 quality. Example: best score 0.80 and quality 0.86 against skip 0.78 and 0.85 gives
        // differences -0.02 and -0.01, so skip is chosen.
        if (null != skip)
        if (skip.elementWidths.length == best.elementWidths.length)
            if (-0.03f < skip.score - best.score)
                if (-0.02 < skip.quality - best.quality)
                    if (0.75 < skip.score)
                        if (0.8 < skip.quality)
                            best = skip;

        resultSet.add(best);
        return resultSet;
    }

    /**
     * Removes a result only when all three hold: scoreLimit above 1.9, score below 0.79 and
     * quality below 0.85. Any other result is kept.
     */
    protected List<DecodeContext> filterByRatio(List<DecodeContext> symbols)
    {
        List<DecodeContext> r2 = new ArrayList<DecodeContext>();
        for (int i = 0; i < symbols.size(); ++i)
        {
            DecodeContext result = symbols.get(i);
            if (1.9 < result.scoreLimit)
                if (result.score < 0.79)
                    if (result.quality < 0.85)
                        continue;
            r2.add(result);
        }
        return r2;
    }

    /**
     * Walks the rows next to the candidate, expands ambiguous composite keys into at most 2048
     * code sequences, and decodes the best one. The result is filled with metrics from the walked
     * candidates, and its module width is set to 1 whatever width was used for the walk.
     */
    protected DecodeContext decodeWithWidth(
        Candidate candidate, Bitmap bitmap, BarcodeContext context,
        ScanOptions options, DatabarOptions databarOptions, int elementWidth,
        List<BarcodeReaderBase> decoders)
    {
        DecodeContext skip = null;
        options.tracker.checkCancelled(true);
        List<Candidate> traversed = traverse(
            candidate, bitmap, elementWidth, options.tracker);
        if (null == traversed)
            return null;

        List<BarcodeUtils2.Combination> nc = expandCombinations(
            traversed, getPattern(), 2048, true);

        if (0 < nc.size())
        {
            BarcodeReaderBase.DecodeResult result = BarcodeUtils2.toResult(
                decodeBest(nc, decoders, context, options));
            if (null != result)
            {
                skip = new DecodeContext(result);
                BarcodeUtils.fillMetrics(skip, traversed);
                skip.moduleWidth = 1;
            }
        }
        return skip;
    }

    /**
     * Builds code sequences from the walked candidates, trying each combination of alternative
     * keys at the ambiguous positions. When folding alternates would exceed the limit, it retries
     * with only each candidate's own key. If that still exceeds the limit, the result is empty.
     */
    protected List<BarcodeUtils2.Combination> expandCombinations(
        List<Candidate> traversed, BarcodeUtils2.Validator validator, int limit, boolean expand)
    {
        List<BarcodeUtils2.Combination> nc = new ArrayList<BarcodeUtils2.Combination>();

        List<Candidate> cloned = Candidate.copyAll(traversed);
        List<Pair<Integer, List<Integer> > > alt = collectAlternatives(cloned, expand);
        if (limit < countCombinations(alt))
            alt = collectAlternatives(cloned, false);

        int count = countCombinations(alt);
        if (limit < count)
            return nc;

        // Zero combinations means either that no candidate had a composite key, or that some
        // position had no valid alternatives. In both cases the candidates are combined once, as
        // they are, without a converter.
        if (count <= 0)
        {
            nc.addAll(BarcodeUtils2.combine(
                cloned, limit, null, validator, null));
            return nc;
        }

        // Alternates of the ambiguous positions are cleared, so that only the key chosen by the
        // counter below is used for them.
        for (int i = 0; i < alt.size(); ++i)
            cloned.get(alt.get(i).a).alternates = new ArrayList<>();

        // The limit is shared evenly between combinations, with at least one sequence each.
        // Example: 2048 / 6 combinations gives 341 per set.
        int perSet = (int)Math.max(Math.round(limit / (double)count), 1);
        int[] ix = new int[alt.size()];
        BarcodeUtils2.Converter conv = new ToIntegerArray();

        boolean r = true;
        // The ix array works as a mixed-radix counter over the alternative lists. With sizes [2,3]
        // it steps [0,0], [1,0], [0,1], [1,1], [0,2], [1,2], and after that every digit wraps, so
        // the loop ends after exactly count passes.
        for (int i = 0; i < count; i++)
        {
            for (int j = 0; j < alt.size(); ++j)
                cloned.get(alt.get(j).a).key = alt.get(j).b.get(ix[j]);
            nc.addAll(BarcodeUtils2.combineConverted(
                cloned, perSet, null, validator, conv, null));

            // advance the per-position alternative indexes like a counter; stop once every position wrapped
            r = true;
            for (int j = 0; r && j < ix.length; ++j)
            {
                ++ix[j];
                if (ix[j] < alt.get(j).b.size())
                {
                    r = false;
                    break;
                }
                ix[j] = 0;
            }
            if (r)
                break;
        }
        return nc;
    }

    /**
     * Returns 0 for an empty list; otherwise it returns the product of the list sizes, so any
     * empty alternative list also gives 0. Example: sizes 2, 3 and 2 give 12.
     */
    protected int countCombinations(List<Pair<Integer, List<Integer> > > alt)
    {
        int count = 0;
        if (alt.size() <= 0)
            return count;

        count = 1;
        for (int j = 0; j < alt.size(); ++j)
            count *= alt.get(j).b.size();
        return count;
    }

    /**
     * Turns entries into plain codes. Any code at or above the settings' max-iterations value is
     * split by ByteSequenceOps.divMod into two codes, so the output can be longer than the input.
     * A split that returns null drops that entry.
     */
    protected static class ToIntegerArray implements BarcodeUtils2.Converter
    {
        @Override
        public Integer[] convert(BarcodeEntry[] code)
        {
            Code128Settings settings = Code128Settings.INSTANCE;
            List<Integer> codes = new ArrayList<Integer>();
            for (int i = 0; i < code.length; ++i)
            {
                int child = code[i].code;
                if (settings.getMaxIterations() <= child)
                {
                    Pair<Integer, Integer> parsed = ByteSequenceOps.divMod(
                        child, settings.getMaxCandidates(), settings.getMaxIterations());
                    if (null != parsed)
                    {
                        codes.add(parsed.a);
                        codes.add(parsed.b);
                    }
                }
                else codes.add(child);
            }
            return codes.toArray(new Integer[0]);
        }
    }

    /**
     * Lists, for each candidate whose key is at or above the composite-key start, its position and
     * the codes found for that key by the checker. When foldIndexes is set, codes from the
     * candidate's alternates are added without duplicates. Lookups use a one-element array as an
     * out-parameter.
     */
    protected List<Pair<Integer, List<Integer> > > collectAlternatives(List<Candidate> traversed, boolean foldIndexes)
    {
        Code128Settings settings = (Code128Settings)getSettings();

        List<Pair<Integer, List<Integer> > > alt = new ArrayList<Pair<Integer, List<Integer> > >();
        for (int i = 0; i < traversed.size(); ++i)
        {
            Candidate candidate = traversed.get(i);
            if (candidate.key < settings.getCompositeKeyStart())
                continue;
            List<Integer> r = new ArrayList<Integer>();
            List<Integer> current = null;
            List<Integer>[] hold = new List[] { current };
            boolean valid = settings.decoder.checker.lookup(candidate.key, hold);
            current = hold[0];
            // When the own key's lookup fails, the list starts empty; if no alternate adds to it,
            // this position yields zero combinations.
            if (valid)
                r.addAll(current);

            if (foldIndexes)
            for (int j = 0; j < candidate.alternates.size(); ++j)
            {
                hold[0] = current;
                valid = settings.decoder.checker.lookup(candidate.alternates.get(j).a, hold);
                current = hold[0];
                if (!valid)
                    continue;
                for (int k = 0; k < current.size(); ++k)
                    if (r.indexOf(current.get(k)) < 0)
                        r.add(current.get(k));
            }
            alt.add(new Pair<Integer, List<Integer> >(i, r));
        }
        return alt;
    }

    /**
     * Accepts a code sequence only when a fresh Code128Reader reports it as decodable; each
     * validator owns its own reader.
     */
    protected static class PatternValidator implements BarcodeUtils2.Validator
    {
        public Code128Reader reader = new Code128Reader();

        @Override
        public boolean validate(Integer[] attempt)
        {
            return reader.isDecodable(attempt);
        }
    }

    /**
     * Walks outward from the candidate one neighbour at a time. At each step it decodes the next
     * candidate both by the pattern table and by the settings' decoder template, picks one, and
     * merges it. It stops when the step yields nothing or when hasEnoughCandidates(10, ...)
     * reports enough. The finally block restores the default scanParams, template and ratios even
     * if cancellation throws.
     */
    protected List<Candidate> traverse(
        Candidate candidate, Bitmap bitmap, int elementWidth, CancelToken token)
    {
        List<Candidate> traversed = new ArrayList<Candidate>();
        try
        {
            Code128Settings settings = (Code128Settings)getSettings();

            narrowRatio = settings.getMaxPixels();
            wideRatio = settings.getMaxSkew();
            boolean reverse = getSettings().isInverted();
            getSettings().getMaxRatio();

            scanParams = getSettings().patternTable;

            token.checkCancelled(true);
            Candidate current = candidate;

            while (null != current)
            {
                // A composite key changes both search limits: start offset and max ratio are used
                // instead of max ratio and search range.
                boolean hasMod = settings.getCompositeKeyStart() <= current.key;
                // scanParams and template are set as a pair for each call, and recognizeRows picks
                // its branch from these same two fields.
                scanParams = getSettings().patternTable;
                this.template = null;
                float skipThreshold;
                if (hasMod)
                    skipThreshold = settings.getStartOffset();
                else
                    skipThreshold = settings.getMaxRatio();
                Candidate specCandidate = decodeSpecCandidates(
                    current, bitmap, this, elementWidth, reverse, skipThreshold,
                    true, settings.getEndIndex(), token);

                scanParams = null;
                this.template = settings.decoder;
                float limit;
                if (hasMod)
                    limit = settings.getMaxRatio();
                else
                    limit = settings.getSearchRange();
                Candidate templateCandidate = decodeSpecCandidates(
                    current, bitmap, this, elementWidth, reverse, limit,
                    true, settings.getEndIndex(), token);

                // The template result is discarded when its ratio drifts from the starting
                // candidate's by the noise level or more. Example: 2.0 against 2.3 gives a
                // relative shift of 0.15.
                if (null != templateCandidate)
                {
                    double shift = Math.abs(templateCandidate.ratio - candidate.ratio) / candidate.ratio;
                    if (settings.getNoiseLevel() <= shift)
                        templateCandidate = null;
                }

                if (specCandidate != null && templateCandidate != null)
                {
                    double score = templateCandidate.cost - specCandidate.cost;
                    double costFactor = (double)templateCandidate.segments.size() / specCandidate.segments.size();

                    // When the spec key appears among the template key's split codes, the template
                    // result wins only if it has relatively more segments and a cost no lower than
                    // the spec result's. In that case it is stored as the pair of keys from
                    // buildAlternatePair rather than as one candidate.
                    if (hasMatchingAlternative(specCandidate.key, templateCandidate.key, reverse))
                    {
                        if (settings.getSegmentRatioLimit() < costFactor && specCandidate.cost <= templateCandidate.cost)
                        {
                            current = templateCandidate;
                            traversed = mergeCandidates(
                                traversed, buildAlternatePair(specCandidate.key, templateCandidate, reverse), !reverse);
                        }
                        else
                        {
                            current = specCandidate;
                            traversed = mergeCandidate(traversed, current, !reverse);
                        }
                    }
                    else
                    {
                        // Without a key match, the template result also wins when its cost exceeds
                        // the spec cost by more than the step size.
                        if (settings.getStepSize() < score
                        || settings.getSegmentRatioLimit() < costFactor && specCandidate.cost <= templateCandidate.cost)
                            current = templateCandidate;
                        else
                            current = specCandidate;
                        traversed = mergeCandidate(traversed, current, !reverse);
                    }
                }
                else
                {
                    // With only one result, that result is used. When neither exists, current
                    // becomes null, which ends the walk after this merge.
                    Candidate found = null;
                    if (null != specCandidate)
                        found = specCandidate;
                    if (null != templateCandidate)
                        found = templateCandidate;
                    current = found;
                    traversed = mergeCandidate(traversed, current, !reverse);
                }
                if (CandidateChecks.hasEnoughCandidates(10, traversed))
                    break;
            }

            // The starting candidate is merged with the opposite direction flag to the walked
            // neighbours, so it sits at the other end of the list.
            return mergeCandidate(traversed, candidate, reverse);
        }
        finally
        {
            scanParams = getSettings().context;
            template = null;
            narrowRatio = getSettings().getNarrowRatio();
            wideRatio = getSettings().getWideRatio();
        }
    }

    /**
     * Looks up the source key's code list and splits each code with divMod. It finds the first
     * code whose remainder part (quotient part when foldIndexes is set) equals key. It then
     * returns two copies of source, with alternates cleared, keyed by the two parts. Returns null
     * when the lookup fails or no part matches.
     */
    protected List<Candidate> buildAlternatePair(int key, Candidate source, boolean foldIndexes)
    {
        List<Candidate> traversed = new ArrayList<Candidate>();

        Code128Settings settings = (Code128Settings)getSettings();
        List<Integer> list = null;
        List<Integer>[] hold = new List[] { list };
        boolean valid = settings.decoder.checker.lookup(source.key, hold);
        list = hold[0];
        if (!valid)
            return null;

        Pair<Integer, Integer> t = null;
        for (int i = 0; i < list.size(); ++i)
        {
            Pair<Integer, Integer> cmp = ByteSequenceOps.divMod(
                list.get(i), settings.getMaxCandidates(), settings.getMaxIterations());
            int k = cmp.b;
            if (foldIndexes) k = cmp.a;

            if (k == key)
            {
                t = cmp;
                break;
            }
        }
        if (null == t)
            return null;

        Candidate prefer = new Candidate(source);
        prefer.alternates.clear();
        prefer.key = t.a;
        traversed.add(prefer);

        prefer = new Candidate(source);
        prefer.alternates.clear();
        prefer.key = t.b;
        traversed.add(prefer);
        return traversed;
    }

    /**
     * Uses the same matching rule as buildAlternatePair but only reports whether a match exists. A
     * failed lookup counts as no match.
     */
    protected boolean hasMatchingAlternative(int key, int otherKey, boolean foldIndexes)
    {
        Code128Settings settings = (Code128Settings)getSettings();
        List<Integer> list = null;
        List<Integer>[] hold = new List[] { list };
        boolean valid = settings.decoder.checker.lookup(otherKey, hold);
        list = hold[0];
        if (!valid)
            return false;

        for (int i = 0; i < list.size(); ++i)
        {
            Pair<Integer, Integer> cmp = ByteSequenceOps.divMod(
                list.get(i), settings.getMaxCandidates(), settings.getMaxIterations());
            int k = cmp.b;
            if (foldIndexes) k = cmp.a;
            if (k == key)
                return true;
        }
        return false;
    }

    protected int countLetters(String text)
    {
        int count = 0;
        for (int i = 0; i < text.length(); ++i)
            if (CharUtil.isLetter(text.charAt(i)))
                ++count;
        return count;
    }

    /**
     * Keeps only results whose module width is exactly 3; the order is preserved.
     */
    protected List<DecodeContext> keepThreeSymbols(List<DecodeContext> corse)
    {
        List<DecodeContext> r2 = new ArrayList<DecodeContext>();
        for (int i = 0; i < corse.size(); ++i)
        {
            DecodeContext current = corse.get(i);
            if (current.moduleWidth == 3)
                r2.add(current);
        }
        return r2;
    }

    /**
     * Drops each symbol whose element widths sameDigits reports as equal to a reference result's.
     * References are bucketed by WidthHash, so only same-hash entries are compared, and symbols
     * with no bucket are always kept.
     */
    protected List<DecodeContext> removeDuplicateSymbols(
        List<DecodeContext> symbols, List<DecodeContext> ean13)
    {
        List<DecodeContext> r2 = new ArrayList<DecodeContext>();

        LongKeyMap<List<DecodeContext>> skip = new LongKeyMap<List<DecodeContext>>();
        for (int i = 0; i < ean13.size(); ++i)
        {
            DecodeContext current = ean13.get(i);
            long key = WidthHash.hash(current.elementWidths);
            List<DecodeContext> lstLater = null;
            List<DecodeContext>[] hold = new List[] { lstLater };
            boolean exists = skip.tryGet(key, hold);
            lstLater = hold[0];
            if (!exists)
            {
                lstLater = new ArrayList<DecodeContext>();
                skip.put(key, lstLater);
            }
            lstLater.add(current);
        }

        for (int i = 0; i < symbols.size(); ++i)
        {
            DecodeContext current = symbols.get(i);
            long key = WidthHash.hash(current.elementWidths);
            List<DecodeContext> lstLater = null;
            List<DecodeContext>[] hold = new List[] { lstLater };
            boolean exists = skip.tryGet(key, hold);
            lstLater = hold[0];

            boolean remove = false;
            if (exists)
            for (int j = 0; j < lstLater.size(); ++j)
            {
                boolean r = BarcodeUtils.sameDigits(
                    current.elementWidths, lstLater.get(j).elementWidths);
                if (r)
                {
                    remove = true;
                    break;
                }
            }
            if (remove)
                continue;
            r2.add(current);
        }
        return r2;
    }

    /**
     * Grows the candidate into neighbouring rows and scans the group at widths 1 and 2 with a lone
     * Code128Reader. Candidates failing the 8 by 8 size check, and growth that yields one
     * candidate or none, return an empty list.
     */
    protected List<DecodeContext> growAndDecode(Candidate candidate, Bitmap bitmap, BarcodeContext context,
        ScanOptions options, DatabarOptions databarOptions)
    {
        ArrayList<DecodeContext> results = new ArrayList<DecodeContext>();

        float rangeSize = 2.0f;
        float startSize = 8.0f;
        int[] searchWidths = new int[] { 1, 2 };

        List<BarcodeReaderBase> decoders = new ArrayList<BarcodeReaderBase>();
        decoders.add(new Code128Reader());

        if (!CandidateChecks.fitsWithin(candidate, startSize, startSize))
            return results;

        options.tracker.checkCancelled(true);
        // Growth is driven by the pattern table, and scanParams is not reset in this method, so it
        // keeps that value after the call.
        scanParams = getSettings().patternTable;
        List<Candidate> grown = CandidateGrowth.growCandidates(
            candidate, bitmap, this, getSettings().isInverted(), 2, rangeSize,
            startSize, getSettings().getMaxRatio(), options.tracker);
        if (grown.size() <= 1)
            return results;

        options.tracker.checkCancelled(true);
        ScanTask task = new ScanTask(
            this, grown, bitmap, context, options, databarOptions, decoders, searchWidths, false, false);
        List<DecodeContext> scanned = task.runTask();

        options.tracker.checkCancelled(true);
        return scanned;
    }

    protected boolean isRbEnabled(BarcodeContext context)
    {
        return context.has(BarcodeFormat.CODABLOCK_F);
    }

    @Override
    protected BarcodeUtils2.ScanTaskFilter getFilter()
    {
        return new SymbolCountRules();
    }

    @Override
    protected BarcodeUtils2.Validator getPattern()
    {
        return new PatternValidator();
    }

    @Override
    protected List<BarcodeReaderBase> buildDecoders(BarcodeContext context)
    {
        List<BarcodeReaderBase> decoders = new ArrayList<BarcodeReaderBase>();
        decoders.add(new Code128Reader());
        if (context.has(BarcodeFormat.CHECKED_CODE128, BarcodeFormat.GTIN, BarcodeFormat.CODE39, BarcodeFormat.GTIN_VARIANT))
            decoders.add(new CheckedPatternDecoder());
        if (context.has(BarcodeFormat.GTIN_VARIANT))
            decoders.add(new GtinDecoder2());
        if (context.has(BarcodeFormat.GTIN))
            decoders.add(new GtinDecoder());
        if (context.has(BarcodeFormat.CODE39))
            decoders.add(new Code39Reader());
        if (context.has(BarcodeFormat.DATABAR))
            decoders.add(new DatabarReader());
        if (context.has(BarcodeFormat.EAN13_PRODUCT))
            decoders.add(new Ean13ProductDecoder());
        if (context.has(BarcodeFormat.PLUS_SUFFIX))
            decoders.add(new PlusSuffixDecoder());
        if (context.has(BarcodeFormat.PDF))
            decoders.add(new PdfDecoder());
        return decoders;
    }

    @Override
    public boolean supports(BarcodeContext context)
    {
        return context.has(
            BarcodeFormat.CODE128,
            BarcodeFormat.CHECKED_CODE128,
            BarcodeFormat.GTIN,
            BarcodeFormat.GTIN_VARIANT,
            BarcodeFormat.CODE39,
            BarcodeFormat.DATABAR,
            BarcodeFormat.EAN13_PRODUCT,
            BarcodeFormat.CODABLOCK_F,
            BarcodeFormat.PLUS_SUFFIX,
            BarcodeFormat.PDF);
    }

    /**
     * Rejects sequences shorter than 4 values. The first value must be 103, 104 or 105 (the Code
     * 128 start values), the last must be 106 (the stop value), and every value in between must be
     * at most 102.
     */
    protected static class SymbolCountRules implements BarcodeUtils2.ScanTaskFilter
    {
        @Override
        public boolean accept(int value, int index, int count)
        {
            if (count < 4)
                return false;
            if (0 == index)
                return 103 == value || 104 == value || 105 == value;
            if ((count - 1) == index)
                return 106 == value;
            return value <= 102;
        }
    }

    /**
     * Weighs retries by the active decoding mode. The pattern table or the decoder template gives
     * 5.0; the default context or any other state gives 1.0.
     */
    @Override
    public double getRetryWeight()
    {
        if (scanParams == getSettings().context)
            return 1.0;
        if (scanParams == getSettings().patternTable)
            return 5.0;
        if (template == ((Code128Settings)getSettings()).decoder)
            return 5.0;
        return 1.0;
    }

    @Override
    public double getDefaultWeight()
    {
        return 1.0;
    }

    @Override
    public DecoderFactory createFactory()
    {
        return new MultiPassDecoder(this);
    }

    public MultiPassDecoder(ScanOptions options, DatabarOptions databarOptions)
    {
        super(options, databarOptions);
    }

    /**
     * Copies template and both ratios from source, so a worker starts in the same mode as the
     * instance it was made from.
     */
    public MultiPassDecoder(MultiPassDecoder source)
    {
        super(source);

        template = source.template;
        narrowRatio = source.narrowRatio;
        wideRatio = source.wideRatio;
    }
}
