/*
 * Holds shared rendering state for one loaded presentation: the loader, the owning Presentation,
 * the render options, mutable maps of shapes and series sources, and an alpha value. Getters hand
 * out the stored instances themselves, so every caller reads and fills the same maps. Document
 * info, summary bytes, crypto info and header info are read through the loader on each call rather
 * than stored here.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.internal.records.AlphaValue;
import com.belvovio.parser.internal.chart.render.internal.records.CryptoInfo;
import com.belvovio.parser.internal.chart.render.internal.records.HeaderInfo;
import com.belvovio.parser.internal.chart.render.internal.records.PersistDirectory;
import com.belvovio.parser.internal.powerpoint.records.PresentationLoader;

class SlideContext {
    private Presentation owner;
    private PresentationLoader source;
    private final RenderOptions settings;
    /**
     * Shape nodes keyed by integer id.
     */
    private Dictionary<Integer, ShapeNode> shapesById = new Dictionary<Integer, ShapeNode>();
    private Dictionary2<Integer, SeriesSource> startItems = new Dictionary2<Integer, SeriesSource>();
    private Dictionary2<Integer, SeriesSource> endItems = new Dictionary2<Integer, SeriesSource>();
    /**
     * Series sources keyed by CachedImage.
     */
    private Dictionary<CachedImage, SeriesSource> styleMap = new Dictionary<CachedImage, SeriesSource>();
    private Dictionary<Byte, Object> tags = new Dictionary<Byte, Object>();
    private AlphaValue alpha;

    public SlideContext(PresentationLoader presentationLoader, Presentation owner, RenderOptions renderOptions) {
        this.source = presentationLoader;
        this.owner = owner;
        this.settings = renderOptions;
        alpha = new AlphaValue();
        // Every new context starts with alpha 255. getAlpha returns this same object, so later
        // changes persist for the context's lifetime.
        alpha.setValue((short) 255);
    }

    final Presentation getOwner() {
        return owner;
    }

    final PresentationLoader getSource() {
        return source;
    }

    final PersistDirectory getDocumentInfo() {
        return source.getPersistDirectory();
    }

    public final byte[] getContentBytes() {
        return source.getSummaryInfo();
    }

    final byte[] getRawBytes() {
        return source.getDocumentSummaryInfo();
    }

    final CryptoInfo getSourceType() {
        return source.getCryptoInfo();
    }

    /**
     * Goes through getDocumentInfo, so a null persist directory from the loader makes this throw
     * NullPointerException.
     */
    final HeaderInfo getHeaderInfo() {
        return getDocumentInfo().getHeaderInfo();
    }

    final Dictionary<Integer, ShapeNode> getShapeMap() {
        return shapesById;
    }

    final Dictionary2<Integer, SeriesSource> getStartItems() {
        return startItems;
    }

    final Dictionary2<Integer, SeriesSource> getEndItems() {
        return endItems;
    }

    final Dictionary<CachedImage, SeriesSource> getStyleMap() {
        return styleMap;
    }

    final AlphaValue getAlpha() {
        return alpha;
    }

    final RenderOptions getSettings() {
        return settings;
    }
}
