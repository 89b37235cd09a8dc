/*
 * Carries the state of one conversion: the source document, the blob manager, the options and a
 * layout buffer. It also holds lookup tables keyed by content part, by id and by name, all created
 * empty in the constructor. Callers read the shared pieces through package-level getters, and
 * logMessage forwards warnings to the document's warning callback when one is set.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.warnings.WarningInfo;

class RenderContext extends com.belvovio.parser.internal.c.a.s.internal.packaging.PartWithRelationships {
    /**
     * Keyed by a long id, with Author values.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Author> imagesById;
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, DataFieldInfo> stylesByName;
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<CellFormat> pendingItems = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<CellFormat>();
    /**
     * Two-level table: an outer string key selects an inner map from string to ContentPart.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2<String, com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart>> nestedTable;
    private final com.belvovio.parser.internal.blob.BlobManager mvSource;
    private final ContextBuffer layoutState;
    private final LockGuard options;
    private ChartDataWorkbook document;
    private int depth = 0;
    /**
     * Keyed by content part, with Image2 values.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, Image2> shapeImageMap;

    /**
     * Initializes a new instance of the {@link RenderContext} class.
     *
     * @param document  A document that contains
     *                  source content.
     * @param mvSource  A blob source.
     * @param myOptions A render options.
     */
    public RenderContext(final DocumentBase document, final com.belvovio.parser.internal.blob.BlobManager mvSource, final LockGuard myOptions) {
        // The document is cast to ChartDataWorkbook, so any other DocumentBase subtype fails here
        // with ClassCastException. Every table, including the caches declared at the end of the
        // class, is created empty here.
        super();
        this.mvSource = mvSource;
        this.options = myOptions;
        this.document = (ChartDataWorkbook) document;
        this.shapeImageMap = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, Image2>();
        this.fillCache = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, ContentData>();
        this.lineCache = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, LineFormatData>();
        this.effectCache = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, Drawing>();
        this.fontsByName = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<FontEntry>>();
        this.imagesById = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Long, Author>();
        this.stylesByName = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, DataFieldInfo>();
        this.nestedTable = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2<String, com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2<String, com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart>>();
        this.layoutState = new ContextBuffer();
    }

    /**
     * Returns the live style dictionary, so anything a caller adds is seen by every later caller.
     */
    final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, DataFieldInfo> getStyles() {
        return this.stylesByName;
    }

    final ChartDataWorkbook getDocument() {
        return this.document;
    }

    final com.belvovio.parser.internal.blob.BlobManager getMvSource() {
        return this.mvSource;
    }

    final ContextBuffer getLayoutState() {
        return this.layoutState;
    }

    final LockGuard getOptions() {
        return this.options;
    }

    /**
     * Warnings are dropped silently when the document's styles or their warning callback is null.
     * The document itself must be non-null, because getDocument() is dereferenced before any
     * check. Each delivered call builds a new WarningInfo from the message and level.
     */
    final void logMessage(final String message, final int importanceLevel) {
        if (getDocument().getStyles() != null && getDocument().getStyles().getWarningCallback() != null) {
            final WarningInfo messageDetail = new WarningInfo(message, importanceLevel);
            messageDetail.send(getDocument().getStyles().getWarningCallback());
        }
    }

    /**
     * Caches for fill, line and effect data, each keyed by ContentPart and created empty in the
     * constructor.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, ContentData> fillCache;
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, LineFormatData> lineCache;
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart, Drawing> effectCache;
    /**
     * Maps a font name to a list of FontEntry values.
     */
    private final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<FontEntry>> fontsByName;
}
