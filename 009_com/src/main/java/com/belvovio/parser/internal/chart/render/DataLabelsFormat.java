/*
 * Holds the label settings shared by a series' data points: visibility, number format, an int
 * position code, separator and formatting. Boolean flags choose which parts each label shows,
 * namely legend key, value, category name, series name, percentage, bubble size, leader lines,
 * custom text and chart range, and each flag has its own getter and setter.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataLabelsFormat extends DataLabelsBase {

    boolean isVisible();

    void setVisible(boolean value);

    String getNumberFormat();

    void setNumberFormat(String value);

    ChartFormatting getFormatting();

    int getPosition();

    void setPosition(int value);

    boolean getShowLegendKey();

    void setShowLegendKey(boolean value);

    boolean getShowValue();

    void setShowValue(boolean value);

    boolean getShowCategoryName();

    void setShowCategoryName(boolean value);

    boolean getShowSeriesName();

    void setShowSeriesName(boolean value);

    boolean getShowPercentage();

    void setShowPercentage(boolean value);

    boolean getShowBubbleSize();

    void setShowBubbleSize(boolean value);

    boolean getShowLeaderLines();

    void setShowLeaderLines(boolean value);

    boolean isShowCustomText();

    void setShowCustomText(boolean value);

    boolean isShowChartRange();

    void setShowChartRange(boolean value);

    String getSeparator();

    void setSeparator(String value);
}
