/*
 * Per-series contract under ChartComponent. Explosion, smoothing, position, order and
 * invert-if-negative each have a getter and a setter, while symbol, text, points, fill, data
 * labels, error bars, border and marker come back as nested objects. Name, category reference and
 * value reference are readable and writable strings. getSeriesCollection returns the
 * SeriesCollection2 of points, and getSeriesGroup returns a ChartSeriesGroup.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartSeries4 extends ChartComponent {
    int getExplosion();

    void setExplosion(int value);

    boolean getSmooth();

    void setSmooth(boolean value);

    SymbolProperties getSymbol();

    int getPosition();

    void setPosition(int value);

    TextItem2 getText();

    SeriesCollection2 getSeriesCollection();

    /**
     * Type, index, bubble scale and size representation have no setters here.
     */
    int getType();

    ChartSeriesGroup getSeriesGroup();

    ChartFill getFill();

    int getOrder();

    void setOrder(int value);

    DataLabelsContainer getDataLabels();

    ErrorBarsFormat getErrorBars();

    boolean isEnabled();

    String getName();

    void setName(String value);

    String getCategoryRef();

    void setCategoryRef(String value);

    String getValueRef();

    void setValueRef(String value);

    /**
     * No matching getter is declared, so this interface can set the label reference but cannot
     * read it back.
     */
    void setLabelRef(String value);

    boolean getInvertIfNegative();

    void setInvertIfNegative(boolean value);

    PageTextAreas getBorder();

    ToggleElement getMarker();

    int getBubbleScale();

    int getIndex();

    boolean isBubbleSize();

    byte getSizeRepresentation();
}
