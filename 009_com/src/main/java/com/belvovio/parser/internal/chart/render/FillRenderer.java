/*
 * Draws a chart element's fill and border with a colour derived from the chart source's style
 * number. applyBorderStyle picks the outline rectangle when the source has a border and the base
 * fill rectangle otherwise. It asks ShapeDrawer.tryDrawFill first and falls back to drawFill
 * followed by finishFill when that returns false. computeStyleFill supplies the style colour and
 * getNoFill the empty one.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;

class FillRenderer {
    ImageSource baseFill = new ImageSource();
    RectangleF outlineFill = new RectangleF();
    RectangleF shadowFill = new RectangleF();
    RectangleF glowFill = new RectangleF();
    private final ChartLayout chart;
    private ChartData format;
    private Object element;

    private ChartData getFormat() {
        return format;
    }

    private void setFormat(ChartData value) {
        format = value;
    }

    FillRenderer(ChartData format, ChartLayout chart, Object element) {
        setFormat(format);
        this.chart = chart;
        this.element = element;
    }

    /**
     * Both branches follow the same try-then-fallback pattern and differ only in the rectangle
     * used. outlineFill and baseFill are package-visible fields read here, so their contents at
     * call time decide the drawn area.
     */
    final void applyBorderStyle() {
        Rgb noFill = getNoFill().copy();
        Rgb styleFill = computeStyleFill().copy();
        if (chart.getSource().hasBorder()) {
            if (!ShapeDrawer.tryDrawFill(outlineFill.toRectangle(), chart.getBounds().toRectangle(), chart,
                    getFormat().getLineWidth(), getFormat().getStartAngle(), getFormat().getEndAngle(),
                    styleFill.copy(), noFill.copy())) {
                ShapeDrawer.drawFill(noFill.copy(), styleFill.copy(), chart,
                        outlineFill.toRectangle(), getFormat());
                ShapeDrawer.finishFill(noFill.copy(), styleFill.copy(), chart,
                        outlineFill.toRectangle(), getFormat());
            }
        } else if (!ShapeDrawer.tryDrawFill(RectangleF.of(baseFill).toRectangle(), chart.getBounds().toRectangle(),
                chart, getFormat().getLineWidth(), getFormat().getStartAngle(), getFormat().getEndAngle(),
                styleFill.copy(), noFill.copy())) {
            ShapeDrawer.drawFill(noFill.copy(), styleFill.copy(), chart, RectangleF.of(baseFill).toRectangle(),
                    getFormat());
            ShapeDrawer.finishFill(noFill.copy(), styleFill.copy(), chart, RectangleF.of(baseFill).toRectangle(),
                    getFormat());
        }
    }

    /**
     * Only Shape3 and ChartElement2 elements get a style colour; any other element gets Rgb.EMPTY.
     * The style number is shifted up by one and bucketed. Up to 32 gives empty, 33 to 34 tints
     * fill 0 by 0.5, 35 to 40 tints fill value-34 by 0.2, and above 40 tints fill 0 by 0.95. Each
     * tinted result is returned opaque at alpha 255. Example: style 36 gives value 37, fill index
     * 3 and tint 0.2.
     */
    private Rgb computeStyleFill() {
        int value = chart.getSource().getStyle() + 1;
        if (TypeHelper.isInstance(element, Shape3.class) || TypeHelper.isInstance(element, ChartElement2.class)) {
            if (value <= 32) {
                return Rgb.EMPTY.copy();
            }
            if (value <= 34) {
                Rgb argb = chart.getSource().getFillAt((byte) 0).copy();
                ShapeDrawer.tintColor(argb.copy(), 0.5).copyTo(argb);
                return Rgb.withAlpha(255, argb.copy());
            } else if (value <= 40) {
                Rgb argb = chart.getSource().getFillAt((byte) (value - 34)).copy();
                ShapeDrawer.tintColor(argb.copy(), 0.2).copyTo(argb);
                return Rgb.withAlpha(255, argb.copy());
            } else {
                Rgb argb = chart.getSource().getFillAt((byte) 0).copy();
                ShapeDrawer.tintColor(argb.copy(), 0.95).copyTo(argb);
                return Rgb.withAlpha(255, argb.copy());
            }
        }
        return Rgb.EMPTY.copy();
    }

    private Rgb getNoFill() {
        return Rgb.EMPTY.copy();
    }
}
