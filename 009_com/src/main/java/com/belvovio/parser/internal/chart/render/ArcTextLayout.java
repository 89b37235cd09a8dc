/*
 * Splits a layout box into a square fill shape and a square stroke shape placed side by side, and
 * can add an arc path that joins them. The layout and draw passes both call computeBounds with the
 * same box, so the two boxes are recomputed in each pass rather than stored. The draw pass sets
 * each shape's offset from the outer box and rebuilds both shapes. It then reads end points from
 * the fill's first segment and from chosen stroke segments to set the arc path's four control
 * points. The arc path exists only when the format asks for an arc and the stroke shape was not
 * empty at construction.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;

/**
 * Lays out a fill shape and a stroke shape side by side, optionally joined by an arc path.
 */
class ArcTextLayout extends LayoutBase {
    private final ShapeFill fillShape;
    private final ShapeFill strokeShape;
    /**
     * Stays null unless the constructor builds it; both passes check for null before using it.
     */
    private ArcPath arcPath;

    public ArcTextLayout(DataPoint3 layoutInfo) {
        super(layoutInfo);
        layoutInfo.getFormat().getType();
        this.fillShape = new ShapeFill(this.getFillContext(), layoutInfo.getFormat(), this.getFillSettings());
        // Only the first fill segment is made visible here; the draw pass reads its end points for
        // the arc.
        this.fillShape.getSegments()[0].setVisible(true);
        this.strokeShape = new ShapeStroke(this.getStrokeContext(), layoutInfo.getFormat(), this.getStrokeSettings());
        this.strokeShape.setSource(this.getStrokePath());
        // The arc is created only for arc formats with a non-empty stroke shape, and it is added
        // ahead of the fill and stroke shapes in child order.
        if (layoutInfo.getFormat().isArc() && !this.strokeShape.isEmpty()) {
            this.arcPath = new ArcPath(layoutInfo);
            this.addChild(this.arcPath);
        }

        this.addChild(this.fillShape);
        this.addChild(this.strokeShape);
    }

    @Override
    protected void applyLayout(LayoutPass context) {
        SizeBox bounds = (SizeBox) context;
        SizeBox bounds2 = null;
        SizeBox bounds3 = null;
        // One-element arrays act as out-parameters for computeBounds, which replaces the null
        // starting values before they are read.
        SizeBox[] bounds2Ref = new SizeBox[] { bounds2 };
        SizeBox[] bounds3Ref = new SizeBox[] { bounds3 };
        this.computeBounds(bounds, bounds2Ref, bounds3Ref);
        bounds2 = bounds2Ref[0];
        bounds3 = bounds3Ref[0];
        this.fillShape.setBounds(bounds2);
        this.strokeShape.setBounds(bounds3);
        if (this.arcPath != null) {
            // The arc path spans the whole box, while each shape gets its own smaller box.
            this.arcPath.setBounds(bounds);
        }
    }

    @Override
    protected void applyDraw(LayoutPass context) {
        SizeBox bounds = (SizeBox) context;
        SizeBox bounds2 = null;
        SizeBox bounds3 = null;
        SizeBox[] bounds2Ref = new SizeBox[] { bounds2 };
        SizeBox[] bounds3Ref = new SizeBox[] { bounds3 };
        this.computeBounds(bounds, bounds2Ref, bounds3Ref);
        bounds2 = bounds2Ref[0];
        bounds3 = bounds3Ref[0];
        // Offsets are measured from the outer box origin, so each shape draws at its place inside
        // that box.
        this.fillShape.setOffsetX(bounds2.getX() - bounds.getX());
        this.fillShape.setOffsetY(bounds2.getY() - bounds.getY());
        this.fillShape.rebuild();
        this.strokeShape.setOffsetX(bounds3.getX() - bounds.getX());
        this.strokeShape.setOffsetY(bounds3.getY() - bounds.getY());
        this.strokeShape.rebuild();
        // The stroke shape is checked again because it was rebuilt just above and may now be
        // empty.
        if (this.arcPath != null && !this.strokeShape.isEmpty()) {
            PointF pointF = new PointF();
            PointF pointF2 = new PointF();
            PointF[] pointFArray = new PointF[] { pointF };
            PointF[] pointFArray2 = new PointF[] { pointF2 };
            this.computeArcPoints(this.fillShape.getSegments()[0], pointFArray, pointFArray2);
            pointFArray[0].copyTo(pointF);
            pointFArray2[0].copyTo(pointF2);
            ArcSegment arcSegment = null;
            ArcSegment arcSegment2 = null;
            if (this.strokeShape.getSegments().length > 1) {
                // Pick the segments crossing 90 and 270 degrees.
                for (ArcSegment arcSegment3 : this.strokeShape.getSegments()) {
                    double n2 = arcSegment3.getStartAngle();
                    double n3 = arcSegment3.getStartAngle() + arcSegment3.getSweepAngle();
                    // The first test also accepts a span that runs past 360 if its remainder
                    // exceeds 90. Example: start 45 with sweep 90 covers 45 to 135 and is taken
                    // for 90. Start 300 with sweep 120 ends at 420, remainder 60, so it is not
                    // taken.
                    if (arcSegment == null && (n3 < 360.0 && n2 < 90.0 && n3 > 90.0
                            || n3 > 360.0 && n3 % 360.0 > 90.0)) {
                        arcSegment = arcSegment3;
                    }
                    if (arcSegment2 == null && n2 < 270.0 && n3 > 270.0) {
                        arcSegment2 = arcSegment3;
                    }
                }
            } else {
                // A single stroke segment serves for both ends.
                ArcSegment arcSegment3 = this.strokeShape.getSegments()[0];
                arcSegment2 = arcSegment3;
                arcSegment = arcSegment3;
            }
            PointF pointF3 = new PointF();
            PointF pointF4 = new PointF();
            PointF pointF5 = new PointF();
            // Both stroke-side control points start at the origin and stay there if no segment
            // matched.
            PointF pointF6 = PointF.ORIGIN.copy();
            pointF6.copyTo(pointF4);
            pointF6.copyTo(pointF3);
            // pointF5 only collects the output each call doesn't use. The 90 match supplies the
            // fourth control point and the 270 match the third.
            if (arcSegment != null) {
                PointF[] pointFArray3 = new PointF[] { pointF5 };
                PointF[] pointFArray4 = new PointF[] { pointF4 };
                this.computeArcPoints(arcSegment, pointFArray3, pointFArray4);
                pointFArray3[0].copyTo(pointF5);
                pointFArray4[0].copyTo(pointF4);
            }
            if (arcSegment2 != null) {
                PointF[] pointFArray3 = new PointF[] { pointF3 };
                PointF[] pointFArray4 = new PointF[] { pointF5 };
                this.computeArcPoints(arcSegment2, pointFArray3, pointFArray4);
                pointFArray3[0].copyTo(pointF3);
                pointFArray4[0].copyTo(pointF5);
            }
            // The first two control points are the fill segment's two outputs, followed by the two
            // stroke-side points chosen above.
            this.arcPath.setControlPoints(pointF.copy(), pointF2.copy(), pointF3.copy(), pointF4.copy());
            this.arcPath.rebuild();
        }
    }

    /**
     * Divides the width among fill side, gap and stroke side in the ratio 1 : spacing/200 :
     * lineWeight/100, reading lineWeight as an unsigned 16-bit value. If the fill side would
     * exceed the height, all three shrink by the same factor; only the fill side is compared with
     * the height. The group is centred horizontally and each square vertically. Example: width
     * 300, height 200, spacing 200 and lineWeight 100 give unit 100 with no shrink. The fill then
     * has side 100 at x with y offset 50, and the stroke starts at x plus 200.
     */
    private void computeBounds(SizeBox bounds, SizeBox[] first, SizeBox[] secondary) {
        float emu1 = 1.0F;
        float emu2 = this.getLayoutInfo().getFormat().getSpacing() / 200.0F;
        float emu3 = (this.getLayoutInfo().getFormat().getLineWeight() & '\uffff') / 100.0F;
        float emu4 = bounds.getWidth() / (emu1 + emu2 + emu3);
        float emu5 = emu1 * emu4;
        float emu6 = emu3 * emu4;
        float emu7 = bounds.getHeight();
        if (emu7 < emu5) {
            emu4 *= emu7 / emu5;
            emu5 = emu1 * emu4;
            emu6 = emu3 * emu4;
        }
        float emu8 = emu2 * emu4;
        float emu9 = bounds.getX() + (bounds.getWidth() - emu5 - emu8 - emu6) / 2.0F;
        first[0] = new SizeBox(emu5, emu5, emu9, bounds.getY() + (bounds.getHeight() - emu5) / 2.0F);
        secondary[0] = new SizeBox(emu6, emu6, emu9 + first[0].getWidth() + emu8, bounds.getY() + (bounds.getHeight() - emu6) / 2.0F);
    }
}
