/*
 * Collects seven points into two three-point curves and builds them through CurveFactory with the
 * PathSink given at construction. begin must run first, because it allocates the arrays and resets
 * the point counter. addPoint is then called once per point, and end creates both curves and
 * clears the open flag.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class CurveBuilder {
    private Curve[] curves;
    private double[] xs;
    private double[] ys;
    private double[] xs2;
    private double[] ys2;
    private int pointIndex;
    private double startX;
    private double startY;
    private PathSink source;
    private boolean open = false;

    public CurveBuilder(PathSink source) {
        this.source = source;
    }

    public final boolean isOpen() {
        return this.open;
    }

    public final Curve[] getCurves() {
        return this.curves;
    }

    public final void begin() {
        open = true;
        pointIndex = 0;
        curves = new Curve[2];
        ys = new double[3];
        xs = new double[3];
        ys2 = new double[3];
        xs2 = new double[3];
    }

    public final void end() {
        // Slots that addPoint never filled keep the 0.0 they got when begin allocated them.
        curves[0] = CurveFactory.create(source, xs[0], ys[0],
                xs[1], ys[1], xs[2], ys[2]);
        curves[1] = CurveFactory.create(source, xs2[0], ys2[0],
                xs2[1], ys2[1], xs2[2], ys2[2]);
        open = false;
    }

    public final void addPoint(double x, double y) {
        double px = x;
        double py = y;
        // point 0 is the start, points 1-3 the first curve, points 4-6 the second
        switch (pointIndex) {
            case 0:
                startX = px;
                startY = py;
                break;
            case 1:
                // Only the first control point is stored relative to the start point: with start
                // (10, 20) and input (2, 3) it is kept as (12, 23).
                xs[pointIndex - 1] = px + startX;
                ys[pointIndex - 1] = py + startY;
                break;
            case 2:
            case 3:
                xs[pointIndex - 1] = px;
                ys[pointIndex - 1] = py;
                break;
            case 4:
            case 5:
            case 6:
                xs2[pointIndex - 4] = px;
                ys2[pointIndex - 4] = py;
                break;
        }
        // Points past the seventh are ignored, but the counter still advances.
        pointIndex++;
    }
}
