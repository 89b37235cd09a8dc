/*
 * Holds per-axis values that IAxis has no property for. AxisMapper fills it when reading chart XML
 * and writes it back when saving. The field defaults are what the writer checks: -1 in
 * categoryOffset and gapWidth suppresses output, while textScale 100 and autoScaled false are
 * written as they are.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

/**
 * Internal class. Objects of this type should not be instantiated in user code.
 */
class AxisSettings extends AnimationBase {
    /**
     * Used only when the display unit is 10, the custom unit code in AxisMapper.
     */
    private double customUnit;
    private int chartType = 1;
    private boolean labelsVisible = true;
    private int categoryOffset = -1;
    private AnimationNode dataRange;
    private AnimationNode valueRange;
    private AnimationNode titleBody;
    private int textScale = 100;
    private int numberFormatId;
    private boolean autoScaled = false;
    private int gapWidth = -1;
    /**
     * The default hashes the string form of FieldTypeId.getDefault() through
     * MathHelper.normalizeHash. AxisMapper replaces it with the axis id on read.
     */
    private int styleCode = computeKey();
    private int crossingPosition;

    public AxisSettings() {
    }

    public double getCustomUnit() {
        return customUnit;
    }

    public void setCustomUnit(double value) {
        customUnit = value;
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * Rejects 0 with NotSupportedException2. AxisMapper passes only 1 or 2.
     */
    public void setChartType(int value) {
        if (value == 0)
            throw new NotSupportedException2();
        chartType = value;
    }

    public AnimationNode getDataRange() {
        return dataRange;
    }

    public void setDataRange(AnimationNode value) {
        dataRange = value;
    }

    public AnimationNode getValueRange() {
        return valueRange;
    }

    public void setValueRange(AnimationNode value) {
        valueRange = value;
    }

    public AnimationNode getTitleBody() {
        return titleBody;
    }

    public void setTitleBody(AnimationNode value) {
        titleBody = value;
    }

    public int getCategoryOffset() {
        return categoryOffset;
    }

    public void setCategoryOffset(int value) {
        categoryOffset = value;
    }

    public int getTextScale() {
        return textScale;
    }

    public void setTextScale(int value) {
        textScale = value;
    }

    public int getNumberFormatId() {
        return numberFormatId;
    }

    public void setNumberFormatId(int value) {
        numberFormatId = value;
    }

    public boolean isAutoScaled() {
        return autoScaled;
    }

    public void setAutoScaled(boolean value) {
        autoScaled = value;
    }

    public int getGapWidth() {
        return gapWidth;
    }

    public void setGapWidth(int value) {
        gapWidth = value;
    }

    /**
     * Widens the stored int to long. The writer casts it back to int, so nothing is lost.
     */
    public long getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int value) {
        styleCode = value;
    }

    public int getCrossingPosition() {
        return crossingPosition;
    }

    public void setCrossingPosition(int value) {
        crossingPosition = value;
    }

    public boolean isLabelsVisible() {
        return labelsVisible;
    }

    public void setLabelsVisible(boolean value) {
        labelsVisible = value;
    }

    private int computeKey() {
        return MathHelper.normalizeHash(FieldTypeId.getDefault().toString().hashCode());
    }
}
