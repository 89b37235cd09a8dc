/*
 * Holds a fixed number of point items and draws a line through them in a lighter shade of the
 * owner's style color. Layout copies the pass's width and height, applies the pass to each point,
 * then calls performLayout on each child item. Rendering joins consecutive point positions into
 * one path.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;

class SeriesPointsUpdater extends DistributorBase {
    private ChartSeriesItem owner;

    /**
     * The count fixes the number of points for the object's lifetime. Each point is also
     * registered as a child item, so applyChildren reaches it.
     */
    SeriesPointsUpdater(int count, ChartSeriesItem owner) {
        this.owner = owner;
        points = new ChartSizeBase[count];

        for (int j = 0; j < points.length; j++) {
            points[j] = new ChartSizeBase();
            addChildItem(points[j]);
        }
    }

    @Override
    protected void applyData(LayoutPass pass) {
        setWidth(pass.getWidth());
        setHeight(pass.getHeight());

        for (ChartSizeBase point : getPoints())
            point.applyLayout(pass);
    }

    @Override
    protected void applyChildren(LayoutPass pass) {
        for (DistributorBase item : getChildItems())
            item.performLayout();
    }

    private ChartSizeBase[] points;

    final ChartSizeBase[] getPoints() {
        return points;
    }

    @Override
    protected void renderChart() {
        // The style color is lightened by 0.25, passed through fromArgb with 255, and the result
        // is copied back into p before the pen is built.
        Rgb p = ColorPalette.lighten(owner.getStyle().getColor().copy(), 0.25).copy();
        Rgb secondaryColor = Rgb.fromArgb((int) 255, p.copy());
        secondaryColor.copyTo(p);
        Pen pen = new Pen(p.copy(), 0.1f);
        pen.setLineJoin((byte) 2);
        GraphicsPath path = new GraphicsPath();

        try {
            // Starts at 1 so that each point is joined to the one before it. Fewer than two points
            // leave the path empty.
            for (int i = 1; i < this.points.length; i++)
                path.addLine(new PointF(this.points[i - 1].getX(), this.points[i - 1].getY()), new PointF(this.points[i].getX(), this.points[i].getY()));

            GraphicsPath transformedPath = (GraphicsPath) path.deepClone();
            owner.getRenderer().getGraphics().drawPath(transformedPath, pen, new FillFormat(Rgb.EMPTY.copy()));
        } finally {
            if (path != null)
                path.dispose();
        }
    }
}
