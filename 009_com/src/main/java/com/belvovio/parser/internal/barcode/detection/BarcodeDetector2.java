/*
 * Finds barcodes in a bitmap and decodes them, either with one call to BarcodeDetector or with
 * several scan passes run in parallel. detect first looks up the enabled symbology readers. It may
 * return early with BarcodeDetector's result; otherwise it builds up to four ScanTask passes from
 * the ReaderFlags, runs them together, then filters overlaps and sorts the merged results. Each
 * pass finds line or region candidates and calls detectFromCandidates, which extracts rows;
 * decodeRows groups those rows by bar type, and RangeWorker decodes the groups across threads. The
 * ScanOptions tracker is checked for cancellation between nearly every step.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.engine.barcode.core.internal.collections.TypeMap;
import com.belvovio.parser.internal.engine.barcode.core.internal.conversion.ImageConverter;
import com.belvovio.parser.internal.engine.barcode.core.internal.conversion.ImageResizer;
import com.belvovio.parser.internal.engine.barcode.core.internal.cropping.ImageCropper;
import com.belvovio.parser.internal.engine.barcode.core.internal.geometry.Bounds;
import com.belvovio.parser.internal.engine.barcode.core.internal.geometry.Rectangle3;
import com.belvovio.parser.internal.engine.barcode.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.engine.barcode.core.internal.lines.LineScanner;
import com.belvovio.parser.internal.engine.barcode.core.internal.lines.RegionCandidate;
import com.belvovio.parser.internal.engine.barcode.core.internal.mathutil.MathHelper;
import com.belvovio.parser.internal.engine.barcode.core.internal.metrics.ShapeMetrics;
import com.belvovio.parser.internal.licensing.internal.parallel.Holder;
import com.belvovio.parser.internal.licensing.internal.parallel.ItemAction;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.engine.barcode.core.internal.regions.RegionScanner;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDetector2 {
    public static List<DecodeContext> detect(Bitmap bitmap, BarcodeContext barcodeContext, ReaderFlags readerFlags, ScanOptions scanOptions, DatabarOptions databarOptions) {
        List results = new ArrayList();
        List readers = SymbologyReader.getCandidates(barcodeContext, scanOptions, databarOptions);
        // When the context and options enable no reader, this returns an empty list before any
        // image work happens.
        if (readers.size() <= 0) {
            return results;
        } else {
            // The condition groups as (strictMode and height under 2000) or verbose. For example,
            // a 1500-pixel-high image in strict mode tries BarcodeDetector first. In verbose mode
            // that result is returned even when it is empty, so the parallel passes never run.
            if (readerFlags.strictMode && bitmap.height < 2000 || databarOptions.verbose) {
                scanOptions.tracker.checkCancelled(true);
                results = BarcodeDetector.detect(bitmap, barcodeContext, scanOptions);
                if (0 < results.size() || databarOptions.verbose) {
                    return results;
                }
            }

            scanOptions.tracker.checkCancelled(true);
            // Each enabled flag adds one pass. The last argument is the level that later
            // overwrites errorCount on that pass's results: the direct pass gets 0, the downscaled
            // pass 1, and the cropped and inverted passes both 2. With no flag set, filtering and
            // sorting run on an empty list.
            List tasks = new ArrayList();
            if (readerFlags.checkChecksum) {
                tasks.add(new BarcodeDetector2.DirectScanTask(bitmap, barcodeContext, scanOptions, databarOptions, readerFlags, 0));
            }

            if (readerFlags.scanRows) {
                tasks.add(new BarcodeDetector2.DownscaledScanTask(bitmap, barcodeContext, scanOptions, databarOptions, readerFlags, 1));
            }

            if (readerFlags.trimEdges) {
                tasks.add(new BarcodeDetector2.RotatedScanTask(bitmap, barcodeContext, scanOptions, databarOptions, readerFlags, 2));
            }

            if (readerFlags.invert) {
                tasks.add(new BarcodeDetector2.InvertedScanTask(bitmap, barcodeContext, scanOptions, databarOptions, readerFlags, 2));
            }

            // The loop below reads each task's results straight after this call, so it relies on
            // runAll having finished every task by then.
            Parallelizer.instance.runAll((ItemAction[]) tasks.toArray(new ScanTask[0]));

            // Results are appended in task order, not completion order. Any overlap between hits
            // from different passes is left to filterOverlaps.
            for (int index = 0; index < tasks.size(); ++index) {
                results.addAll(((BarcodeDetector2.ScanTask) tasks.get(index)).results);
            }

            scanOptions.tracker.checkCancelled(true);
            List filtered = (List) BarcodeCandidateFilter.filterOverlaps(results, barcodeContext, bitmap, scanOptions);
            scanOptions.tracker.checkCancelled(true);
            results = BarcodeCandidateFilter.sortByPosition((List<DecodeContext>) filtered);
            scanOptions.tracker.checkCancelled(true);
            return (List<DecodeContext>) results;
        }
    }

    /**
     * Scans the whole image directly instead of working from candidate regions. It builds its own
     * DatabarOptions with both direction flags and debugMode off and a scanStep of 1, so no caller
     * setting affects the readers chosen or the scan.
     */
    public static List<DecodeContext> detectByScan(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions) {
        scanOptions.tracker.checkCancelled(true);
        DatabarOptions options = new DatabarOptions();
        options.enableBackward = false;
        options.scanStep = 1;
        options.enableForward = false;
        options.debugMode = false;
        List readers = SymbologyReader.getCandidates(barcodeContext, scanOptions, options);
        if (readers.size() <= 0) {
            return new ArrayList();
        } else {
            scanOptions.tracker.checkCancelled(true);
            // The scan rectangle always spans the full bitmap, from (0,0) with its width and
            // height.
            List rows = (List) BarcodeScanner.scan(bitmap, new Rectangle3(0, 0, bitmap.width, bitmap.height), readers, options, scanOptions.tracker);
            scanOptions.tracker.checkCancelled(true);
            return decodeRows(rows, readers, bitmap, barcodeContext, scanOptions, options);
        }
    }

    /**
     * Every ScanTask pass calls this with its own image and settings. Readers are resolved again
     * on each call, and no rows are extracted when none are enabled.
     */
    public static List<DecodeContext> detectFromCandidates(List<RegionCandidate> candidates, Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions options) {
        List readers = SymbologyReader.getCandidates(barcodeContext, scanOptions, options);
        if (readers.size() <= 0) {
            return new ArrayList();
        } else {
            scanOptions.tracker.checkCancelled(true);
            List rows = (List) CandidateMerger.extractRows(candidates, bitmap, readers, options, scanOptions.tracker);
            scanOptions.tracker.checkCancelled(true);
            // Overlapping rows are thinned with the fixed thresholds 0.96 and 0.9 before decoding.
            rows = (List) OverlapFilter.filterOverlapping(rows, 0.96F, 0.9F);
            scanOptions.tracker.checkCancelled(true);
            return (List<DecodeContext>) decodeRows(rows, readers, bitmap, barcodeContext, scanOptions, options);
        }
    }

    protected static List<DecodeContext> decodeRows(List<DatabarRow> rows, List<SymbologyReader> readers, Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions options) {
        List results = new ArrayList();
        scanOptions.tracker.checkCancelled(true);
        // Rows are grouped by bar type, so each group can be decoded by a single reader.
        List groups = (List) BarcodeGrouping.groupByBarType(rows);
        // Maps each reader's bar type to that reader, so every row group can look up its decoder
        // by type.
        TypeMap readersByType = new TypeMap();

        for (int index = 0; index < readers.size(); ++index) {
            readersByType.put(((SymbologyReader) readers.get(index)).getBarType(), readers.get(index));
        }

        List candidateGroups = new ArrayList();
        scanOptions.tracker.checkCancelled(true);

        for (int index = 0; index < groups.size(); ++index) {
            Object group = groups.get(index);
            // The group's type is taken from its first row, so a group must hold at least one row;
            // the same reader is then used for all rows in the group.
            BarcodeType type = ((DatabarRow) ((List) group).get(0)).type;
            SymbologyReader[] readerHolder = new SymbologyReader[1];
            boolean found = readersByType.tryGet(type, readerHolder);
            SymbologyReader reader = readerHolder[0];
            // Groups whose type has no reader are dropped without error. Each kept group stores
            // the object returned by reader.copy(), not the reader held in the map.
            if (found) {
                candidateGroups.add(new BarcodeDetector2.CandidateGroup(reader.copy(), (List<DatabarRow>) group));
            }
        }

        scanOptions.tracker.checkCancelled(true);
        results = new BarcodeDetector2.RangeWorker(candidateGroups, bitmap, barcodeContext, scanOptions, options).runParallel();
        scanOptions.tracker.checkCancelled(true);
        return (List<DecodeContext>) results;
    }

    /**
     * Pairs one reader with the rows of a single bar type; RangeWorker decodes each group as one
     * unit of work.
     */
    protected static class CandidateGroup {
        public SymbologyReader pattern;
        public List<DatabarRow> matches;

        public CandidateGroup(SymbologyReader tables, List<DatabarRow> matches) {
            this.pattern = tables;
            this.matches = matches;
        }
    }

    /**
     * The level-0 pass; it scans the bitmap as passed in, with no conversion.
     */
    protected static class DirectScanTask extends BarcodeDetector2.ScanTask {
        public DirectScanTask(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings, ReaderFlags flags, int level) {
            super(bitmap, barcodeContext, scanOptions, settings, flags, level);
        }

        /**
         * This is the line-scanning path. It runs LineScanner with argument 1 and, when useCache
         * is set, again with argument 2, then merges the two candidate lists before detection.
         */
        private void checkCancellation(Holder holder) {
            this.state.tracker.checkCancelled(true);
            List candidates = (new LineScanner(this.image, 1, this.state.tracker)).scan();
            if (this.config.useCache) {
                this.state.tracker.checkCancelled(true);
                candidates.addAll((new LineScanner(this.image, 2, this.state.tracker)).scan());
                this.state.tracker.checkCancelled(true);
                candidates = CandidateMerger.merge(candidates, this.state.tracker);
            }

            this.state.tracker.checkCancelled(true);
            List found = BarcodeDetector2.detectFromCandidates(candidates, this.image, this.options, this.state, this.settings);
            List fallback = new ArrayList();
            // Small images with no result: try the whole image as one region
            if (this.image.width * this.image.height < 500000 && found.size() <= 0 && this.config.useCache) {
                // Worked example: a 300x700 image has an area of 210000, which is under the 500000
                // limit. If nothing was found and useCache is set, the whole frame becomes one
                // region.
                List wholeImage = new ArrayList();
                RegionCandidate region = new RegionCandidate();
                wholeImage.add(region);
                region.bounds = new Rectangle3(0, 0, this.image.width, this.image.height);
                // The angle starts at pi/2 and drops to 0 only when the height exceeds twice the
                // width. A 300x700 image gives 600 < 700, so its angle is 0; a 700x300 image keeps
                // pi/2.
                region.angle = 1.5707964F;
                if (2 * this.image.width < this.image.height) {
                    region.angle = 0.0F;
                }

                this.state.tracker.checkCancelled(true);
                fallback = BarcodeDetector2.detectFromCandidates(wholeImage, this.image, this.options, this.state, this.settings);
            }

            // Both the normal and the fallback results are stamped with this task's level before
            // they are added.
            BarcodeDetector2.ScanTask.assignLevel(found, this.level);
            BarcodeDetector2.ScanTask.assignLevel(fallback, this.level);
            this.state.tracker.checkCancelled(true);
            // The add runs under the lock on the holder value that the parallelizer passes to
            // every task.
            synchronized (holder.value) {
                this.results.addAll(found);
                this.results.addAll(fallback);
            }
        }

        @Override
        public void apply(Holder holder) {
            // isComplete picks the candidate source the same way in every pass. When true,
            // LineScanner is used (here with the extra fallback). When false, RegionScanner is
            // used with the parameters from getSettings.
            if (this.settings.isComplete()) {
                this.checkCancellation(holder);
            } else {
                this.state.tracker.checkCancelled(true);
                List candidates = (new RegionScanner(this.image, this.settings.getSettings(), this.state.tracker)).scan();
                this.state.tracker.checkCancelled(true);
                List found = BarcodeDetector2.detectFromCandidates(candidates, this.image, this.options, this.state, this.settings);
                BarcodeDetector2.ScanTask.assignLevel(found, this.level);
                this.state.tracker.checkCancelled(true);
                synchronized (holder.value) {
                    this.results.addAll(found);
                }
            }
        }
    }

    /**
     * The level-2 pass, which runs on the image returned by ImageConverter.prepare and then
     * ImageCropper.crop.
     */
    protected static class RotatedScanTask extends BarcodeDetector2.ScanTask {
        public RotatedScanTask(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings, ReaderFlags flags, int level) {
            super(bitmap, barcodeContext, scanOptions, settings, flags, level);
        }

        @Override
        public void apply(Holder holder) {
            // debugMode is cleared on this task's own DatabarOptions object, which the ScanTask
            // constructor created, so the caller's object is left unchanged.
            this.settings.debugMode = false;
            this.state.tracker.checkCancelled(true);
            // When the fill ratio is under 0.6, the pass ends here and adds no results.
            if (ShapeMetrics.getFillRatio(this.image) < 0.6F) {
                return;
            } else {
                this.state.tracker.checkCancelled(true);
                Bitmap working = ImageConverter.prepare(this.image);
                this.state.tracker.checkCancelled(true);
                int offset = 0;
                int[] offsetHolder = new int[]{0};
                // crop writes an offset into the one-element array. Candidate search and detection
                // below both run on the cropped bitmap.
                working = ImageCropper.crop(working, offsetHolder, this.state.tracker);
                int cropOffset = offsetHolder[0];
                this.state.tracker.checkCancelled(true);
                List candidates;
                if (this.settings.isComplete()) {
                    candidates = new LineScanner(working, 1, this.state.tracker).scan();
                } else {
                    candidates = new RegionScanner(working, this.settings.getSettings(), this.state.tracker).scan();
                }

                this.state.tracker.checkCancelled(true);
                List found = BarcodeDetector2.detectFromCandidates(candidates, working, this.options, this.state, this.settings);
                BarcodeDetector2.ScanTask.assignLevel(found, this.level);
                this.state.tracker.checkCancelled(true);
                synchronized (holder.value) {
                    this.results.addAll(found);
                }
            }
        }
    }

    /**
     * The level-2 pass that scans an inverted image, using the same candidate choice as the other
     * passes.
     */
    protected static class InvertedScanTask extends BarcodeDetector2.ScanTask {
        public InvertedScanTask(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings, ReaderFlags flags, int level) {
            super(bitmap, barcodeContext, scanOptions, settings, flags, level);
        }

        /**
         * Maps each byte v to 255 - v, reading it as unsigned through & 255. A stored -1 (255)
         * becomes 0, and 16 becomes 239.
         */
        protected static Bitmap invertImage(Bitmap bitmap) {
            Bitmap inverted = new Bitmap(bitmap);
            byte[] pixels = inverted.pixels;

            for (int index = 0; index < pixels.length; ++index) {
                pixels[index] = (byte) (255 - (pixels[index] & 255));
            }

            return inverted;
        }

        @Override
        public void apply(Holder holder) {
            this.settings.debugMode = false;
            this.state.tracker.checkCancelled(true);
            Bitmap inverted = invertImage(this.image);
            this.state.tracker.checkCancelled(true);
            List candidates;
            if (this.settings.isComplete()) {
                candidates = new LineScanner(inverted, 1, this.state.tracker).scan();
            } else {
                candidates = new RegionScanner(inverted, this.settings.getSettings(), this.state.tracker).scan();
            }

            this.state.tracker.checkCancelled(true);
            List found = BarcodeDetector2.detectFromCandidates(candidates, inverted, this.options, this.state, this.settings);
            BarcodeDetector2.ScanTask.assignLevel(found, this.level);
            this.state.tracker.checkCancelled(true);
            synchronized (holder.value) {
                this.results.addAll(found);
            }
        }
    }

    /**
     * The level-1 pass on an image reduced by a factor of three. It runs only when the width or
     * the height exceeds 800; otherwise it adds an empty list.
     */
    protected static class DownscaledScanTask extends BarcodeDetector2.ScanTask {
        public DownscaledScanTask(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings, ReaderFlags flags, int level) {
            super(bitmap, barcodeContext, scanOptions, settings, flags, level);
        }

        @Override
        public void apply(Holder holder) {
            this.state.tracker.checkCancelled(true);
            this.settings.debugMode = false;
            List found = new ArrayList();
            int factor = 3;
            if (800 < this.image.width || 800 < this.image.height) {
                // scaleFactor is set to 1/3 on this task's own settings. Example: a 2400x1000
                // image gives round(800.0) by round(333.33), so the scaled bitmap is 800x333.
                this.settings.scaleFactor = 1.0F / factor;
                int scaledWidth = (int) MathHelper.round((double) this.image.width / factor);
                int scaledHeight = (int) MathHelper.round((double) this.image.height / factor);
                Bitmap scaled = ImageResizer.resize(this.image, new Bounds(scaledWidth, scaledHeight));
                this.state.tracker.checkCancelled(true);
                List candidates;
                if (this.settings.isComplete()) {
                    candidates = new LineScanner(scaled, 1, this.state.tracker).scan();
                } else {
                    candidates = new RegionScanner(scaled, this.settings.getSettings(), this.state.tracker).scan();
                }

                this.state.tracker.checkCancelled(true);
                found = BarcodeDetector2.detectFromCandidates(candidates, scaled, this.options, this.state, this.settings);
                // scaleAll is called with 3, the inverse of the downscale, and then
                // filterByQuality drops results against the 5.0 threshold.
                BarcodeUtils.scaleAll(found, factor);
                this.state.tracker.checkCancelled(true);
                found = (List) BarcodeCandidateFilter.filterByQuality(found, 5.0F, this.state.tracker);
            }

            BarcodeDetector2.ScanTask.assignLevel(found, this.level);
            this.state.tracker.checkCancelled(true);
            synchronized (holder.value) {
                this.results.addAll(found);
            }
        }
    }

    /**
     * Base class of the parallel passes. The constructor builds new ScanOptions, DatabarOptions
     * and ReaderFlags objects from the arguments, so assignments a task makes, such as debugMode
     * or scaleFactor, land on its own objects. The bitmap and BarcodeContext are held as given.
     * Subclasses fill results, which detect reads after runAll returns.
     */
    protected abstract static class ScanTask implements ItemAction {
        protected Bitmap image;
        protected BarcodeContext options;
        protected ScanOptions state;
        protected DatabarOptions settings;
        protected ReaderFlags config;
        protected int level = 0;
        public List<DecodeContext> results = new ArrayList();

        public ScanTask(Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings, ReaderFlags flags, int level) {
            this.image = bitmap;
            this.options = barcodeContext;
            this.state = new ScanOptions(scanOptions);
            this.settings = new DatabarOptions(settings);
            this.config = new ReaderFlags(flags);
            this.level = level;
        }

        /**
         * Replaces errorCount on each result with the pass level, overwriting any value set
         * earlier.
         */
        protected static void assignLevel(List<DecodeContext> results, int level) {
            for (int index = 0; index < results.size(); ++index) {
                ((DecodeContext) results.get(index)).errorCount = level;
            }

        }
    }

    /**
     * Decodes the candidate groups across threads. It strides through the list by slot, so each
     * group is handled by exactly one slot.
     */
    protected static class RangeWorker implements ParallelBody {
        protected List<BarcodeDetector2.CandidateGroup> candidates;
        protected Bitmap image;
        protected BarcodeContext barcodeContext;
        protected ScanOptions state;
        protected DatabarOptions settings;
        public List<DecodeContext> results = new ArrayList();

        public RangeWorker(List<BarcodeDetector2.CandidateGroup> candidates, Bitmap bitmap, BarcodeContext barcodeContext, ScanOptions scanOptions, DatabarOptions settings) {
            this.candidates = candidates;
            this.image = bitmap;
            this.barcodeContext = barcodeContext;
            this.state = scanOptions;
            this.settings = settings;
        }

        /**
         * Asks for one thread per group, with a minimum of one; for example, 5 groups request 5
         * threads.
         */
        protected int threadCount() {
            return Math.max(this.candidates.size(), 1);
        }

        public List<DecodeContext> runParallel() {
            this.state.tracker.checkCancelled(true);
            // results is reset on every call. An empty group list returns before the parallelizer
            // is invoked.
            this.results = new ArrayList();
            if (this.candidates.size() <= 0) {
                return this.results;
            } else {
                int threads = this.threadCount();
                Parallelizer.instance.run(threads, this);
                this.state.tracker.checkCancelled(true);
                return this.results;
            }
        }

        @Override
        public void apply(Slot slot) {
            List decoded = new ArrayList();

            // Slot i handles indexes i, i+count, i+2*count and so on. With 3 slots and 7 groups,
            // slot 1 takes groups 1 and 4.
            for (int index = slot.index; index < this.candidates.size(); index += slot.count) {
                // A cancelled tracker makes the slot return before merging, so anything it has
                // decoded so far is discarded.
                if (this.state.tracker.checkCancelled(false)) {
                    return;
                }

                BarcodeDetector2.CandidateGroup group = (BarcodeDetector2.CandidateGroup) this.candidates.get(index);
                decoded.addAll(group.pattern.decode(group.matches, this.image, this.barcodeContext, this.state, this.settings));
            }

            // Each slot adds its batch once under the shared lock, so the final order follows the
            // order in which slots finish.
            synchronized (slot.lock) {
                this.results.addAll(decoded);
            }
        }

    }
}
