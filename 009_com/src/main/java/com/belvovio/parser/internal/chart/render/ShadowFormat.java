package com.belvovio.parser.internal.chart.render;

/**
 * Chart element that finds its chart, format and document context among its ancestors.
 */
public class ShadowFormat implements ChartDocument, ToggleElement {
    private ChartDocument parentElement;
    private DocumentContextHolder elementHost;
    private ElementFormat elementFormat;
    private Chart elementSlide;

    private ElementExtras elementExtras = new ElementExtras();

    private LeaderLinesFormat format;

    /**
     * Returns the format of this element, created on first use.
     * @return The format of this element.
     */
    @Override
    public final LeaderLinesFormatBase getFormatBase() {
        if (format == null) {
            format = new LeaderLinesFormat(this);
        }
        return format;
    }
    private boolean hidden;

    /**
     * Gets the hidden flag.
     * @return The hidden flag.
     */
    public final boolean isHidden() {
        return hidden;
    }

    /**
     * Sets the flag returned by {@link #isHidden()}.
     * @param value The new flag.
     */
    @Override
    public final void setVisible(boolean value) {
        hidden = value;
    }

    /**
     * Returns the parent of this element.
     * @return Returns the parent of this element.
     */
    @Override
    public final ChartDocument getParent() {
        return parentElement;
    }

    /**
     * Returns the nearest ancestor holding the document context.
     * @return The nearest ancestor holding the document context.
     */
    final DocumentContextHolder getElementHost() {
        // Cached after a successful lookup. If no ancestor is found, it stays null and the search
        // repeats.
        if (elementHost == null) {
            // The one-element array serves as the out parameter of the ancestor search.
            final DocumentContextHolder[] result = new DocumentContextHolder[]{elementHost};
            AncestorLookup.findAncestor(DocumentContextHolder.class, parentElement, result);
            elementHost = result[0];
        }
        return elementHost;
    }

    final ElementFormat getElementFormat() {
        if (elementFormat == null) {
            final ElementFormat[] result = new ElementFormat[]{elementFormat};
            AncestorLookup.findAncestor(ElementFormat.class, parentElement, result);
            elementFormat = result[0];
        }
        return elementFormat;
    }

    @Override
    public final Worksheet2 getWorksheet() {
        // The nearest Chart ancestor is what this returns as the worksheet.
        if (elementSlide == null) {
            final Chart[] result = new Chart[]{elementSlide};
            AncestorLookup.findAncestor(Chart.class, parentElement, result);
            elementSlide = result[0];
        }
        return elementSlide;
    }

    @Override
    public final Shape3 getChartGroupOwner() {
        // Null when no ElementFormat ancestor exists.
        return getElementFormat() != null ? getElementFormat().getChartGroupOwner() : null;
    }

    @Override
    public final DocumentContext getContext() {
        // Null when no context-holding ancestor exists.
        return getElementHost() != null ? getElementHost().getContext() : null;
    }

    /**
     * The constructor for inherited classes.
     * @param parent The parent element.
     */
    ShadowFormat(ChartDocument parent) {
        // The parent is fixed here, and every ancestor lookup starts from it.
        parentElement = parent;
    }

    final ElementExtras getElementExtras() {
        return elementExtras;
    }
}
