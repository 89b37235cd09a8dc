/*
 * Base for chart elements that hold a minimum and maximum around a base point and lay out three
 * size ranges. Subclasses provide the axis, span, centre and drawing. The setRange helpers derive
 * the bounds from the axis scale value, and render clips to the parent's bounds before calling
 * onRender. attachContext must run before render, since render reads the context.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;

abstract class ValueRangeElement extends DistributorBase {
    private double minValue;
    private double maxValue;
    private RenderState context;
    protected ChartSizeBase primaryRange = new ChartSizeBase();
    protected ChartSizeBase secondaryRange = new ChartSizeBase();
    protected ChartSizeBase tertiaryRange = new ChartSizeBase();

    protected final void attachContext(RenderState context) {
        this.context = context;
        // initializeRanges runs before primaryRange is replaced with a fresh instance, so anything
        // it put there is discarded; all three ranges are then attached.
        initializeRanges();
        primaryRange = new ChartSizeBase();
        attachRange(primaryRange);
        attachRange(secondaryRange);
        attachRange(tertiaryRange);
    }

    @Override
    public int getDimensionCount() {
        // Matches the three ranges laid out in applyLayoutX.
        return 3;
    }

    protected abstract void initializeRanges();

    protected abstract void setupContext(RenderState context);

    /**
     * A base of 10 with a scale value of 2 gives bounds of 8 to 12.
     */
    protected final void setRangeByValue(double basePoint) {
        setMinValue(basePoint - getAxis().getScale().getValue());
        setMaxValue(basePoint + getAxis().getScale().getValue());
    }

    /**
     * The half-width is the scale value taken as a percentage of the base: base 50 with scale
     * value 10 gives 45 to 55. A negative base yields a minimum above the maximum.
     */
    protected final void setRangeByPercent(double basePoint) {
        setMinValue(basePoint - getAxis().getScale().getValue() * basePoint / 100.0);
        setMaxValue(basePoint + getAxis().getScale().getValue() * basePoint / 100.0);
    }

    protected final void setRangeAroundCenter(double center) {
        // The centre comes from getCenter, not from the argument. The half-width is span times
        // scale value, so centre 5, span 2 and scale value 3 give -1 to 11.
        center = getCenter();
        double axisValue = getSpan() * getAxis().getScale().getValue();
        setMinValue(center - axisValue);
        setMaxValue(center + axisValue);
    }

    protected final void setRangeBySeriesCount(double center) {
        // The half-width shrinks with the square root of the parent's operation count, so a span
        // of 6 with 4 operations gives plus or minus 3.
        int seriesCount = Operators.cast(getContext().getParent(), ChartContainer.class).operations.size();
        double span = getSpan();
        setMinValue(center - span / MathUtil.sqrtOf(seriesCount));
        setMaxValue(center + span / MathUtil.sqrtOf(seriesCount));
    }

    protected abstract double getSpan();

    @Override
    protected void applyLayoutX(LayoutPass layoutPass) {
        primaryRange.layout(layoutPass);
        secondaryRange.layout(layoutPass);
        tertiaryRange.layout(layoutPass);
    }

    protected abstract TrendLineRenderer getAxis();

    @Override
    protected void prepareChildren(LayoutPass layoutPass) {
        DistributorBase[] children = getChildren();
        for (DistributorBase child : children) {
            child.drawStyled();
        }
    }


    final double getMinValue() {
        return minValue;
    }

    final void setMinValue(double value) {
        minValue = value;
    }

    final double getMaxValue() {
        return maxValue;
    }

    final void setMaxValue(double value) {
        maxValue = value;
    }

    final RenderState getContext() {
        return context;
    }

    protected abstract void onRender();

    @Override
    protected void render() {
        // Nothing is drawn when the context is disabled or its options are unset.
        if (getContext().isEnabled() == false || getContext().getOptions().isUnset()) {
            return;
        }

        ChartLayout document = Operators.cast(getParent(), ChartContainer.class).getChartContext().getLayout();
        RectangleF rect = new RectangleF(getParent().getLeft(), getParent().getTop(), getParent().getWidth(), getParent().getHeight());
        // The clip to the parent's rectangle is released in finally, so the layout state is
        // restored even if onRender throws.
        ChartStateScope scope = new ChartStateScope(document);
        scope.apply(rect.toRegion());
        try {
            onRender();
        } finally {
            scope.release();
        }
    }

    protected abstract double getCenter();
}
