/*
 * Lays out the points of one series around a circle centred in the given rectangle and collects a
 * label record for each point, for drawing later. The first point sits at the top, and each
 * following point is a full turn divided by count further along. layoutLabels places each point
 * from its value relative to the value axis and records it in two lists. For series type 72 it
 * passes the polygon of points to applyLinePath; for other types it draws leader lines. drawLabels
 * reads the records in the five-slot layout that layoutLabels writes. The remaining members copy
 * and compare an instance that has no state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;

class ArcLabelLayout extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
    public ArcLabelLayout() {
    }

    static List<Object[]> layoutLabels(GraphicsRenderer gr, Series series, com.aspose.slides.internal.system.drawing.Rectangle2 rect, int count) {
        ChartAxis cate;
        ChartAxis val;
        ChartModel2 chart = series.getChart();
        // Key group 1 selects the primary axes; any other value selects the secondary pair.
        if (series.getKeyGroup() == 1) {
            cate = chart.getPrimaryCategoryAxis();
            val = chart.getPrimaryValueAxis();
        } else {
            cate = chart.getSecondaryCategoryAxis();
            val = chart.getSecondaryValueAxis();
        }
        chart.getSeriesList().size();
        List<Object[]> labels = new List<Object[]>();
        // The centre comes from the rectangle, but the radius below uses only its width, so the
        // height has no effect on it.
        double cx = rect.getLeft() + rect.getWidth() / 2.000000D;
        double cy = rect.getTop() + rect.getHeight() / 2.000000D;
        double radius = (rect.getWidth() / 2);
        // Angle between neighbouring points; count 4 gives π/2, so the points fall at the top,
        // right, bottom and left.
        double step = 6.283185307179586 / count;

        // The angle starts at π/2, the top of the circle, and drops by step after each point;
        // because y is cy minus the sine term, this moves clockwise on screen.
        double r = 0, angle = 1.5707963267948966;
        int seriesIndex = series.getPosition();

        // cpts gets one entry per index plus a closing entry for point 0, with null for missing
        // points, and feeds the leader lines; fpoints gets exactly count entries, using the centre
        // for missing points, and feeds the polygon path.
        ArrayList cpts = new ArrayList();
        List<com.aspose.slides.internal.system.drawing.PointF> fpoints = new List<com.aspose.slides.internal.system.drawing.PointF>();

        DataPointCollection points = series.getPointsList();
        for (int i = 0; i < count; i++) {
            DataPoint pt = points.getDataPoint(i);
            if (pt != null) {
                // Distance from the centre is the absolute gap between the value and the axis
                // crossing, divided by major unit minus crossing; radius 100, value 30, crossing 0
                // and major unit 10 give r = 100*30/10 = 300.
                r = radius * com.aspose.slides.p6a2feef8.convert.MathHelper.abs(pt.getValue() - val.getCrossesAt()) / (val.getMajorUnit() -
                        val.getCrossesAt());

                double px = cx + r * com.aspose.slides.p6a2feef8.convert.MathHelper.cos(angle);
                double py = cy - r * com.aspose.slides.p6a2feef8.convert.MathHelper.sin(angle);

                com.aspose.slides.internal.system.drawing.PointF labelCenter = new com.aspose.slides.internal.system.drawing.PointF((float) px, (float) py);
                cpts.addItem(labelCenter.copy());

                com.aspose.slides.internal.system.drawing.PointF kcenter = new com.aspose.slides.internal.system.drawing.PointF((float) px, (float) py);
                fpoints.addItem(kcenter.copy());

                // This runs for every present point, so after the loop the point format holds the
                // position of the last present point.
                series.getDataPointsFormat().setPointPosition((float) px, (float) py, series.getDataPointsFormat().getPointSize());

                // The label anchor lies on the same ray as the point, 20% further from the centre.
                double labelX = cx + r * 1.2 * com.aspose.slides.p6a2feef8.convert.MathHelper.cos(angle);
                double labelY = cy - r * 1.2 * com.aspose.slides.p6a2feef8.convert.MathHelper.sin(angle);


                // Record slots as drawLabels reads them: series position, point index, label
                // anchor, category axis, and the radius as a double.
                labels.addItem(new Object[]{
                        seriesIndex,
                        i,
                        new com.aspose.slides.internal.system.drawing.PointF((float) labelX, (float) labelY),
                        cate,
                        radius
                });
            } else {
                // A missing point leaves a null gap in the leader-line list but adds the centre to
                // the polygon, so fpoints keeps one entry per index.
                cpts.addItem(null);

                com.aspose.slides.internal.system.drawing.PointF kcenter = new com.aspose.slides.internal.system.drawing.PointF((float) cx, (float) cy);
                fpoints.addItem(kcenter);
            }

            // After the last index, point 0 is added again at the top so the leader-line list
            // returns to its start; count 3 with all points present gives 4 entries.
            if (i == count - 1) {
                // close the outline with the first point, always placed at the top
                DataPoint point = points.getDataPoint(0);
                if (point != null) {
                    r = radius * com.aspose.slides.p6a2feef8.convert.MathHelper.abs(point.getValue() - val.getCrossesAt()) / (val.getMajorUnit() -
                            val.getCrossesAt());

                    double px = cx + r * com.aspose.slides.p6a2feef8.convert.MathHelper.cos(1.5707963267948966);
                    double py = cy - r * com.aspose.slides.p6a2feef8.convert.MathHelper.sin(1.5707963267948966);

                    com.aspose.slides.internal.system.drawing.PointF labelCenter = new com.aspose.slides.internal.system.drawing.PointF((float) px, (float) py);
                    cpts.addItem(labelCenter.copy());
                } else {
                    cpts.addItem(null);
                }
            }

            angle -= step;
        }

        // Leader lines are drawn only when at least two entries exist; with count 1 the closing
        // entry already makes two.
        if (series.getType() != 72)
        {
            if (cpts.size() > 1) {
                ShapeRenderer.drawLeaderLines(gr, series, cpts, rect.getBounds());
            }
        } else
            applyLinePath(gr, fpoints, series);

        return labels;
    }

    static void drawLabels(GraphicsRenderer gr, ChartModel2 chart, ArrayList labels, ChartElements elements) {
        for (int i = 0; i < labels.size(); i++) {
            Object[] labelData = (Object[]) labels.get_Item(i);

            // Slots are read in the order layoutLabels writes them; the radius slot holds a double
            // and is converted to an int here.
            int seriesIndex = (Integer) labelData[0];
            int pointIndex = (Integer) labelData[1];
            com.aspose.slides.internal.system.drawing.PointF point = ((com.aspose.slides.internal.system.drawing.PointF) labelData[2]).copy();

            ChartAxis axis = (ChartAxis) labelData[3];

            int radius = com.aspose.slides.p6a2feef8.convert.CultureUtil.toInt(labelData[4]);

            ShapeRenderer.drawLabel(gr, axis, seriesIndex, pointIndex, point.copy(), radius, elements);

        }
    }

    /**
     * Copies each point into a PointF array of the same size and builds a polygon path from it;
     * the same path object then goes to the series' error bars and to its gradient.
     */
    private static void applyLinePath(GraphicsRenderer graphics, List<com.aspose.slides.internal.system.drawing.PointF> cpts, Series kseries) {
        com.aspose.slides.internal.system.drawing.PointF[] points = (com.aspose.slides.internal.system.drawing.PointF[])
                com.aspose.slides.p6a2feef8.convert.ArrayUtil2.castArray(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.newArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(
                        com.aspose.slides.internal.system.drawing.PointF.class), cpts.size()));

        for (int i = 0; i < cpts.size(); i++) {
            com.aspose.slides.internal.system.drawing.PointF point = cpts.get_Item(i);
            point.copy().copyTo(points[i]);
        }

        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        path.addPolygon(points);

        kseries.getErrorBars().setPath(path);

        kseries.getGradient().applyPath(path);
    }

    /**
     * Nothing is copied because the class declares no fields, so duplicate and both clone methods
     * return a fresh, empty instance.
     */
    public void copyTo(ArcLabelLayout dest) {

    }

    public ArcLabelLayout duplicate() {
        ArcLabelLayout obj = new ArcLabelLayout();
        copyTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Any two instances count as equal, since there are no fields to compare.
     */
    private boolean isEqualTo(ArcLabelLayout other) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj))
            return false;
        if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ArcLabelLayout))
            return false;
        return isEqualTo((ArcLabelLayout) obj);
    }

    public static boolean areEqual(ArcLabelLayout o1, ArcLabelLayout o2) {
        // Delegates to o1.equals, so o1 must not be null.
        return o1.equals(o2);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((ArcLabelLayout) target);
    }
}
