/*
 * Draws straight line segments onto a chart's plot area using the colour of a layout style and the
 * fill of an axis scale. The constructor fixes the scale and the style colour once. drawLine and
 * drawLineSegment then build a one-line path per call and draw a copy of it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.drawing2d.GraphicsPath;

class TrendLineRenderer {
    private AxisScale scale;
    private Rgb drawingStyle = new Rgb();
    private ChartPoint chartModel;
    private PointF startPoint = new PointF();

    TrendLineRenderer(boolean xAxis, ChartPoint point) {
        // A true xAxis flag selects the series' vertical scale, and false selects the horizontal
        // one.
        scale = xAxis ? point.getChartContext().getSeries().getVerticalScale() : point.getChartContext().getSeries().getHorizontalScale();
        chartModel = point;
        ChartLayout layout = point.getChartContext().getLayout();
        // Style index 1 is used when the source style plus one exceeds 40, that is for styles from
        // 40 up; otherwise index 0 is used.
        byte style = layout.getSource().getStyle() + 1 > 40 ? (byte) 1 : (byte) 0;
        layout.getSource().getStyleForIndex(style).apply(drawingStyle);
    }

    public final AxisScale getScale() {
        return scale;
    }


    public final void drawLine(PointF start, PointF end) {
        drawLineSegment(start.getX(), start.getY(), end.getX(), end.getY());
    }

    public final void drawLineSegment(float startX, float startY, float endX, float endY) {
        ChartLayout layout = chartModel.getChartContext().getLayout();
        ShapeStyle style = ShapeDrawer.createStyled(drawingStyle.getColor(), (ShapeFill) getScale().getStyle().getFill(), layout, 1f);
        style.setAlignment((byte) 2);
        GraphicsPath region = new GraphicsPath();
        try {
            region.addLine(new PointF(startX, startY), new PointF(endX, endY));

            // A deep copy goes to the plot area so the original path can be disposed in finally
            // whatever draw does with its argument.
            GraphicsPath clone = (GraphicsPath) region.deepClone();
            layout.getPlotArea().draw(clone, style, new FillFormat(Rgb.defaultColor.getColor()));
        } finally {
            if (region != null) {
                region.dispose();
            }
        }

    }
}
