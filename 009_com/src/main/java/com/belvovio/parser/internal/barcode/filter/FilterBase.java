/*
 * Abstract base for result filters. It holds the cancel token, recognition settings and tile
 * source, which a caller sets through the setters, and leaves filter to subclasses, which take a
 * list of recognition results and return a list.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.engine.barcode.internal.results.RecognitionResult;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.c.a.b.internal.tiling.TileSource;

import java.util.List;

public abstract class FilterBase {
    private CancelToken cancellation;
    private RecognitionSettings settings;
    private TileSource context;

    public final CancelToken getCancellation() {
        return this.cancellation;
    }

    public final void setCancellation(CancelToken cancelToken) {
        this.cancellation = cancelToken;
    }

    public final RecognitionSettings getSettings() {
        return this.settings;
    }

    public final void setSettings(RecognitionSettings settings) {
        this.settings = settings;
    }

    public final TileSource getContext() {
        return this.context;
    }

    public final void setContext(TileSource tileSource) {
        this.context = tileSource;
    }

    /**
     * All three shared values start null, so a filter implementation sees null for any of them
     * until its setter has been called.
     */
    public FilterBase() {
        this.setCancellation((CancelToken) null);
        this.setSettings((RecognitionSettings) null);
        this.setContext((TileSource) null);
    }

    public abstract List<RecognitionResult> filter(List<RecognitionResult> results);
}
