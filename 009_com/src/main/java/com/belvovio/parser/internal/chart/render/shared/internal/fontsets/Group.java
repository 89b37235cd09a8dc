package com.belvovio.parser.internal.chart.render.shared.internal.fontsets;

import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.FinalizerHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.drawing.TiffRgbFrame;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCache;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;

/**
 * Base class of the font collections; holds the font cache they register fonts with.
 */
public abstract class Group implements Disposable {
    /**
     * Internal object.
     */
    protected FontCache engine;

    /**
     * Returns the entries held by the engine.
     *
     * @return the entries of the engine
     */
    public TiffRgbFrame[] getFrames() {
        // engine is null once a subclass has released it.
        if (engine == null) {
            throw new ArgumentException3("Parameter is not valid");
        }
        // This locks the same monitor that subclasses hold while adding fonts.
        synchronized (engine) {
            return engine.getEntries();
        }
    }

    @Override
    public void dispose() {
        releaseResources(true);
        FinalizerHelper.suppressFinalize(this);
    }

    /**
     * Releases the resources allocated by the current object.
     *
     * @param disposing true if called by {@link #dispose()}
     */
    protected void releaseResources(boolean disposing) {

    }

    /**
     * Returns the internal object.
     *
     * @return the engine
     */
    public FontCache getEngine() {
        // This may return null after disposal.
        return engine;
    }
}
