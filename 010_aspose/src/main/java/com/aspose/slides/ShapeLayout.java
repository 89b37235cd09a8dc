/*
 * Holds the layout values of one chart element: four margins, a width, a border format and a text
 * body style, all tied to the owning chart model. The two interface accessors return the same
 * border and text body objects as the typed getters, just through base types. computeOffset and
 * computeInnerHeight read percentages from the owner on each call, so their results follow any
 * later change to the owner.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

class ShapeLayout implements ILayoutElement {
    private ChartModel2 owner;
    private ShapeStyleState textBody;
    private LayoutBorderFormat border;
    private float marginLeft;
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    private float width;

    /**
     * The border gets line width -1 and the text body gets state -1, each with its own copy of the
     * default color.
     */
    ShapeLayout(ChartModel2 chart) {
        owner = chart;
        border = new LayoutBorderFormat(chart, 6);
        textBody = new ShapeStyleState(chart, this, 4);
        textBody.setState(-1);
        textBody.applyCurrentColor(ColorValue.DEFAULT_COLOR.copy());
        border.setLineWidth(-1);
        border.setColor(ColorValue.DEFAULT_COLOR.copy());
    }

    ChartModel2 getOwner() {
        return owner;
    }

    public LayoutBorderFormat getBorder() {
        return border;
    }

    @Override
    public ChartStyle getBorderStyle() {
        return border;
    }

    ShapeStyleState getTextBody2() {
        return textBody;
    }

    @Override
    public StyleStateHolder getTextBody() {
        return textBody;
    }

    float getMarginLeft() {
        return marginLeft;
    }

    void setMarginLeft(float value) {
        marginLeft = value;
    }

    float getMarginTop() {
        return marginTop;
    }

    void setMarginTop(float value) {
        marginTop = value;
    }

    float getMarginRight() {
        return marginRight;
    }

    void setMarginRight(float value) {
        marginRight = value;
    }

    float getMarginBottom() {
        return marginBottom;
    }

    void setMarginBottom(float value) {
        marginBottom = value;
    }

    float getWidth() {
        return width;
    }

    void setWidth(float value) {
        width = value;
    }

    float getCenterX() {
        return getMarginLeft() + getMarginRight() / 2.0f;
    }

    /**
     * Example: owner percentRight 50 gives multiplier 0.5; width 120 over 4 segments gives 30, and
     * 30 / (2 + 0.5) = 12. With 0 segments, float division gives Infinity and no exception is
     * thrown.
     */
    float computeOffset(boolean positionUsesWidth, int segments, int shadowCompensationFactors) {
        float multiplier = owner.getPercentRight() / 100.0f;
        float numerator = 0.0f;
        if (positionUsesWidth) {
            numerator = getWidth() / (float) segments;
        } else {
            numerator = getMarginRight() / (float) segments;
        }
        return numerator / ((float) shadowCompensationFactors + multiplier);
    }

    /**
     * Example: percentBottom 25 and marginBottom 100 give 100 / 1.25 = 80.
     */
    float computeInnerHeight() {
        float multiplier = owner.getPercentBottom() / 100.0f;
        return getMarginBottom() / (1.0f + multiplier);
    }
}
