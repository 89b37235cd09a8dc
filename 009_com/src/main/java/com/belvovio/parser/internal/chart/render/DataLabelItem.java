/*
 * Settings for a single data label: its visual formatting plus toggles for showing positive and
 * negative values, the frame and the legend key.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataLabelItem extends DataLabelsBase {

    ChartFormatting getFormatting();

    boolean isShowPositive();

    void setShowPositive(boolean value);

    boolean isShowNegative();

    void setShowNegative(boolean value);

    boolean isShowFrame();

    void setShowFrame(boolean value);

    boolean getShowLegendKey();

    void setShowLegendKey(boolean value);
}
