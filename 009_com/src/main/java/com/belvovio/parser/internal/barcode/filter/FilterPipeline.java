/*
 * Builds the list of recognition steps for one tile source and runs them, gathering their results.
 * The constructor stores the context, settings, cancel token and resources, then registerFilters
 * creates each candidate step. It keeps only the steps whose supports method accepts the settings'
 * barcode context and gives each kept step the shared state. collectItems merges the color modes
 * the kept steps request, and getResults runs the steps through ParallelFilterRunner.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.auxiliary.AuxiliaryRecognitionStep;
import com.belvovio.parser.internal.barcode.detection.CodablockFReader;
import com.belvovio.parser.internal.core.engine.barcode.internal.extended.ExtendedRecognitionStep;
import com.belvovio.parser.internal.core.engine.barcode.internal.fallback.FallbackRecognitionStep;
import com.belvovio.parser.internal.c.a.b.internal.contour.GrayPageRecognizer;
import com.belvovio.parser.internal.c.a.b.internal.preprocessing.BarcodeImageReader;
import com.belvovio.parser.internal.barcode.decoding.ImageBarcodeRecognizer;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.core.engine.barcode.internal.resources.RecognitionResources;
import com.belvovio.parser.internal.core.engine.barcode.internal.results.RecognitionResult;
import com.belvovio.parser.internal.core.engine.barcode.internal.steps.RecognitionStep;
import com.belvovio.parser.internal.core.engine.barcode.internal.supplementary.SupplementaryRecognitionStep;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.tiling.TileSource;

import java.util.ArrayList;
import java.util.List;

public class FilterPipeline {
    protected TileSource context;
    protected CancelToken cancellation;
    protected RecognitionSettings settings;
    protected RecognitionResources resources;
    protected List<RecognitionStep> filters;

    /**
     * The order here sets each step's index, which ParallelFilterRunner uses to spread the steps
     * among slots, so it also sets the order in which each slot runs its steps.
     */
    protected void registerFilters() {
        this.filters = new ArrayList<RecognitionStep>();
        this.addFilter(this.filters, new CodablockFReader());
        this.addFilter(this.filters, new VariantFilterStep());
        this.addFilter(this.filters, new BarcodeImageReader());
        this.addFilter(this.filters, new ImageBarcodeRecognizer());
        this.addFilter(this.filters, new AuxiliaryRecognitionStep());
        this.addFilter(this.filters, new BaseProduct());
        this.addFilter(this.filters, new ExtendedRecognitionStep());
        this.addFilter(this.filters, new FallbackRecognitionStep());
        this.addFilter(this.filters, new GrayPageRecognizer());
        this.addFilter(this.filters, new SupplementaryRecognitionStep());
    }

    /**
     * Returns false and leaves the list unchanged when the step does not support the current
     * barcode context. A step is initialized only when it is kept.
     */
    protected final boolean addFilter(List<RecognitionStep> list, RecognitionStep step) {
        if (!step.supports(this.settings.barcodeContext)) {
            return false;
        }
        this.initializeFilter(step);
        list.add(step);
        return true;
    }

    protected final void initializeFilter(RecognitionStep step) {
        step.setTileSource(this.context);
        step.setCancellation(this.cancellation);
        // Each step gets its own RecognitionSettings instance built from the pipeline's settings
        // rather than the shared object.
        step.setSettings(new RecognitionSettings(this.settings));
        step.setResources(this.resources);
    }

    /**
     * Gathers color modes in step order and skips any mode already present according to indexOf.
     * For example, steps asking for [Gray] and then [Gray, X] produce [Gray, X].
     */
    public final List<ColorMode> collectItems() {
        ArrayList<ColorMode> arrayList = new ArrayList<ColorMode>();
        for (int i = 0; i < this.filters.size(); ++i) {
            List<ColorMode> modes = this.filters.get(i).getColorModes();
            for (int i2 = 0; i2 < modes.size(); ++i2) {
                if (arrayList.indexOf(modes.get(i2)) >= 0) continue;
                arrayList.add(modes.get(i2));
            }
        }
        return arrayList;
    }

    public final List<RecognitionResult> getResults() {
        new ArrayList<RecognitionResult>();
        this.cancellation.checkCancelled(true);
        // Requests a worker count of 1 from ParallelFilterRunner, and the checkCancelled(true)
        // calls bracket the run.
        List<RecognitionResult> results = new ParallelFilterRunner(this.filters, this.cancellation).executeParallel(1);
        this.cancellation.checkCancelled(true);
        return results;
    }

    /**
     * The fields are assigned before registerFilters because addFilter and initializeFilter read
     * them.
     */
    public FilterPipeline(TileSource tileSource, RecognitionSettings settings, CancelToken cancelToken, RecognitionResources resources) {
        this.cancellation = cancelToken;
        this.settings = settings;
        this.context = tileSource;
        this.resources = resources;
        this.registerFilters();
    }

    /**
     * A ParallelBody that spreads the step list over slots. Slot k runs steps k, k+count,
     * k+2*count and so on, then merges what it found into the shared results list under the slot's
     * lock.
     */
    protected static class ParallelFilterRunner
            implements ParallelBody {
        protected List<RecognitionStep> filters;
        protected CancelToken cancellation;
        public List<RecognitionResult> results = new ArrayList<RecognitionResult>();

        public ParallelFilterRunner(List<RecognitionStep> filters, CancelToken cancelToken) {
            this.filters = filters;
            this.cancellation = cancelToken;
        }

        /**
         * Clamps the requested count to at least 1 and at most the number of steps, so 4 with 3
         * steps becomes 3 and 0 becomes 1. With no steps it returns an empty list without calling
         * the Parallelizer. results is reset on every call.
         */
        public final List<RecognitionResult> executeParallel(int i) {
            this.results = new ArrayList<RecognitionResult>();
            if (this.filters.size() <= 0) {
                return this.results;
            }
            if (i < 1) {
                i = 1;
            }
            if (this.filters.size() < i) {
                i = this.filters.size();
            }
            Parallelizer.instance.run(i, this);
            return this.results;
        }

        @Override
        public final void apply(Slot slot) {
            ArrayList<RecognitionResult> collected = new ArrayList<RecognitionResult>();
            // Stride loop: with index 1 and count 3 over 7 steps, this slot runs steps 1 and 4 and
            // stops at 7. checkCancelled(false) is polled before each step and ends the loop
            // early, and null step results are skipped.
            for (int i = slot.index; i < this.filters.size() && !this.cancellation.checkCancelled(false); i += slot.count) {
                List<RecognitionResult> stepResults = this.filters.get(i).recognize();
                if (null == stepResults) continue;
                collected.addAll(stepResults);
            }
            // A cancelled slot drops everything it collected instead of adding a partial set.
            if (this.cancellation.checkCancelled(false)) {
                return;
            }
            // Results build up locally and are merged once under the lock, so slots contend only
            // at the end. The order of the merged groups depends on which slot reaches this point
            // first.
            Object lock = slot.lock;
            synchronized (lock) {
                this.results.addAll(collected);
            }
        }
    }
}
