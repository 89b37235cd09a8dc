/*
 * Top-level chart contract combining graphical-object, theme-override and text-format roles. Each
 * boolean switch (title, legend, data table, plot-visible-only, rounded corners, data labels over
 * max) pairs a getter with a setter. Title, plot area, legend, value list, 3-D rotation, floor and
 * walls are nested objects reached through getters only, and the chart's data comes from
 * getChartData.
 */
package com.belvovio.parser.internal.chart.render;

public interface Chart extends GraphicalObject, ThemeOverridable, TextFormattable {
    boolean hasTitle();

    void setHasTitle(boolean value);

    int getDisplayBlanksMode();

    void setDisplayBlanksMode(int value);

    ChartModel getChartData();

    boolean hasLegend();

    void setHasLegend(boolean value);

    PhysicalAddressCollection getLegend();

    boolean hasDataTable();

    void setHasDataTable(boolean value);

    boolean isPlotVisibleOnly();

    void setPlotVisibleOnly(boolean value);

    ChartTitle getTitle();

    PlotArea getPlotArea();

    int getStyle();

    void setStyle(int value);

    /**
     * Type is read-only here; unlike style, it has no setter.
     */
    int getType();

    ValueListElement getValueList();

    Rotation3D getRotation3D();

    /**
     * Floor, side wall and back wall share the PostalAddressIndex type, so thickness, fill and
     * alignment are set the same way on each.
     */
    PostalAddressIndex getFloor();

    PostalAddressIndex getSideWall();

    PostalAddressIndex getBackWall();

    ChartTextFormat getTextFormat();

    ChartAppearance getAppearance();

    boolean isRoundedCorners();

    void setRoundedCorners(boolean value);

    boolean isShowDataLabelsOverMax();

    void setShowDataLabelsOverMax(boolean value);
}
