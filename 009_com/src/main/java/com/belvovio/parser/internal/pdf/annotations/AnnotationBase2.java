/*
 * Gives annotation subclasses two dictionary readers and a set of builders for line-ending shapes.
 * getRichContent and getOpacity read the RC and CA entries of the engine dictionary inherited from
 * AnnotationBase3. Each builder returns a list of ContentOperator that draws a shape at a given
 * point, sized by getArrowScale from the border width. buildShape picks the builder from a numeric
 * line style and passes a second point only to the arrow shapes, where it sets their direction.
 * Each non-empty list ends with StrokePath and contains no fill operator.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.core.formats.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public abstract class AnnotationBase2 extends AnnotationBase3 {
    private static final Logger logger = LoggerFactory.getLogger(AnnotationBase2.class.getName());
    private String richContentCache = null;

    AnnotationBase2(PdfReference annotReference, ImAddressCollection context) {
        super(annotReference, context);
    }

    public AnnotationBase2() {
    }

    public String getRichContent() {
        // If RC is missing, or holds anything other than a form field or a content stream, the
        // method returns null.
        if (this.getEngineDictionary().containsKey("RC")) {
            if (this.getEngineDictionary().getObjectByKey("RC") instanceof PdfFormField) {
                return PdfValues.getStringEntry(this.getEngineDictionary(), "RC");
            }

            if (this.getEngineDictionary().getObjectByKey("RC") instanceof PdfContentStream) {
                // A stream value is decoded to text by reading it to the end, and the finally
                // block disposes the reader even when reading throws.
                TextStreamReader reader = new TextStreamReader(PdfValues.getStreamEntry(this.getEngineDictionary(), "RC"));

                String text;
                try {
                    text = reader.readToEnd();
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }

                }

                return text;
            }
        }

        return null;
    }

    public double getOpacity() {
        // Falls back to 1.0, full opacity, when CA is absent.
        return PdfValues.getDoubleEntry(this.getEngineDictionary(), "CA", 1.0);
    }

    /**
     * Draws two wings from point. Each wing is the point-to-relPoint direction, scaled to
     * getArrowScale()*4.5 and rotated by one of the angles, which are given in degrees. Example:
     * border width 1 gives scale 2 and wing length 9; with point (0,0), relPoint (10,0) and angles
     * 30/-30, the wings end near (7.79,-4.5) and (7.79,4.5), so the head opens toward relPoint.
     */
    final List<ContentOperator> buildArrow(Point2 point, Point2 relPoint, double minAngle, double maxAngle, boolean filled) {
        List<ContentOperator> operators = new ArrayList<>();
        // fillRGB and borderRGB hold minAngle and maxAngle converted from degrees to radians.
        double fillRGB = Math.PI * minAngle / 180.0;
        double borderRGB = Math.PI * maxAngle / 180.0;
        double dx = relPoint.getX() - point.getX();
        double dy = relPoint.getY() - point.getY();
        // When point and relPoint coincide, len is 0 and dx2 and dy2 become NaN, and that NaN
        // carries into every wing coordinate.
        double len = MathUtils.sqrt(dx * dx + dy * dy);
        double arrowLen = this.getArrowScale() * 4.5;
        double dx2 = arrowLen * dx / len;
        double dy2 = arrowLen * dy / len;
        // The form x*cos+y*sin, -x*sin+y*cos turns the vector by minus the angle, so a positive
        // angle turns it clockwise in a y-up space.
        double minAngleX = dx2 * MathUtils.cos(fillRGB) + dy2 * MathUtils.sin(fillRGB);
        double minAngleY = -dx2 * MathUtils.sin(fillRGB) + dy2 * MathUtils.cos(fillRGB);
        double maxAngleX = dx2 * MathUtils.cos(borderRGB) + dy2 * MathUtils.sin(borderRGB);
        double maxAngleY = -dx2 * MathUtils.sin(borderRGB) + dy2 * MathUtils.cos(borderRGB);
        // The dash, when present, is set first so that it applies to the stroke at the end of this
        // list.
        if (this.getBorder() != null && this.getBorder().getDash() != null) {
            operators.add(new SetLineDash(new int[]{this.getBorder().getDash().getOn(), this.getBorder().getDash().getOff()}, 0));
        }

        // The path runs from the maxAngle wing tip through point to the minAngle tip.
        operators.add(new MoveTo(point.getX() + maxAngleX, point.getY() + maxAngleY));
        operators.add(new LineTo(point.getX(), point.getY()));
        operators.add(new LineTo(point.getX() + minAngleX, point.getY() + minAngleY));
        // filled only adds a segment back to the first tip, which closes a triangle outline; the
        // path is still stroked, not filled.
        if (filled) {
            operators.add(new LineTo(point.getX() + maxAngleX, point.getY() + maxAngleY));
        }

        operators.add(new StrokePath());
        return operators;
    }

    final List<ContentOperator> buildOpenArrow(Point2 point, Point2 relPoint) {
        // Angles 180 degrees apart make both segments one straight line through point, tilted 60
        // degrees from the direction to relPoint.
        return this.buildArrow(point, relPoint, -60.0, 120.0, false);
    }

    final List<ContentOperator> buildClosedArrow(Point2 point, Point2 relPoint) {
        // Angles of 90 and -90 give a bar through point at right angles to the direction, twice
        // the wing length long: 18 units at scale 2.
        return this.buildArrow(point, relPoint, 90.0, -90.0, false);
    }

    final double getArrowScale() {
        // With no border the scale is 5; otherwise it is twice the border width, so width 3 gives
        // 6.
        int borderWidth = 5;
        if (this.getBorder() != null) {
            borderWidth = this.getBorder().getWidth() * 2;
        }

        return (double) borderWidth;
    }

    final List<ContentOperator> buildArrow150(Point2 point, Point2 relPoint, boolean filled) {
        // Wings at 150 degrees point back away from relPoint, so the head opens away from it, the
        // opposite of buildArrow30.
        return this.buildArrow(point, relPoint, 150.0, -150.0, filled);
    }

    final List<ContentOperator> buildArrow30(Point2 point, Point2 relPoint, boolean filled) {
        return this.buildArrow(point, relPoint, 30.0, -30.0, filled);
    }

    final List<ContentOperator> buildSquare(Point2 point) {
        List<ContentOperator> operators = new ArrayList<>();
        // The side length is three times the scale, so 15 units at the default scale of 5. The
        // fifth point returns to the start before ClosePath2.
        double halfWidth = this.getArrowScale() * 1.5;
        operators.add(new MoveTo(point.getX() - halfWidth, point.getY() - halfWidth));
        operators.add(new LineTo(point.getX() + halfWidth, point.getY() - halfWidth));
        operators.add(new LineTo(point.getX() + halfWidth, point.getY() + halfWidth));
        operators.add(new LineTo(point.getX() - halfWidth, point.getY() + halfWidth));
        operators.add(new LineTo(point.getX() - halfWidth, point.getY() - halfWidth));
        operators.add(new ClosePath2());
        operators.add(new StrokePath());
        return operators;
    }

    final List<ContentOperator> buildDiamond(Point2 point) {
        List<ContentOperator> operators = new ArrayList<>();
        // The vertices lie at the scale distance to the left of, above, right of and below point,
        // so each diagonal is twice the scale.
        double halfWidth = this.getArrowScale();
        operators.add(new MoveTo(point.getX() - halfWidth, point.getY()));
        operators.add(new LineTo(point.getX(), point.getY() + halfWidth));
        operators.add(new LineTo(point.getX() + halfWidth, point.getY()));
        operators.add(new LineTo(point.getX(), point.getY() - halfWidth));
        operators.add(new LineTo(point.getX() - halfWidth, point.getY()));
        operators.add(new ClosePath2());
        operators.add(new StrokePath());
        return operators;
    }

    final List<ContentOperator> buildCircle(Point2 point) {
        List<ContentOperator> operators = new ArrayList<>();
        // Bezier control point distance for approximating a quarter circle
        double controlPointConst = 1.3333333333333333 * (MathUtils.sqrt(2.0) - 1.0);
        double x = point.getX();
        double y = point.getY();
        // rx and ry are equal, so the four quarter arcs form a circle whose radius is 1.5 times
        // the scale.
        double gap = this.getArrowScale() * 1.5;
        double ry = gap;
        double rx = gap;
        double c = ry / rx;
        double p1x = x + rx;
        double p1y = y;
        double c1x = p1x;
        double c1y = p1y + ry * controlPointConst;
        double c2x = x;
        double c2y = y + ry;
        double p2x = c2x + rx * controlPointConst;
        double p2y = c2y;
        // The path starts at the rightmost point, and the arcs run counterclockwise through the
        // top, left and bottom points back to the start.
        operators.add(new MoveTo(p1x, p1y));
        operators.add(new CurveTo(c1x, c1y, p2x, p2y, c2x, c2y));
        // The variables are reused with changing roles, so each CurveTo call orders its arguments
        // differently. Traced with radius r and constant k, the second curve has control points
        // (x-rk, y+r) and (x-r, y+rk) and ends at (x-r, y).
        c1x = c2x;
        c1y = c2y;
        p2x = x - rx;
        p2y = y;
        c2x = p2x;
        c2y = p2y + ry * controlPointConst;
        p1x = c1x - rx * controlPointConst;
        p1y = p2y;
        operators.add(new CurveTo(p1x, c1y, p2x, c2y, c2x, p2y));
        c1x = p2x;
        c1y = p2y;
        p2x = x;
        p2y = y - ry;
        c2x = c1x;
        c2y = c1y - ry * controlPointConst;
        p1x = p2x - rx * controlPointConst;
        p1y = p2y;
        operators.add(new CurveTo(c1x, c2y, p1x, p1y, p2x, p2y));
        c1x = p2x;
        c1y = p2y;
        p2x = x + rx;
        p2y = y;
        c2x = p2x;
        c2y = p2y - ry * controlPointConst;
        p1x = c1x + rx * controlPointConst;
        p1y = p2y;
        operators.add(new CurveTo(p1x, c1y, p2x, c2y, c2x, p2y));
        operators.add(new ClosePath2());
        operators.add(new StrokePath());
        return operators;
    }

    final List<ContentOperator> buildShape(Point2 point, Point2 ipoint, int lineStyle) {
        List<ContentOperator> operators;
        // Styles 1 to 3 are centred shapes that ignore ipoint, and styles 4 to 9 are arrows aimed
        // along ipoint. Any other value gives an empty list, so nothing is drawn.
        switch (lineStyle) {
            case 1:
                operators = this.buildSquare(point);
                break;
            case 2:
                operators = this.buildCircle(point);
                break;
            case 3:
                operators = this.buildDiamond(point);
                break;
            case 4:
                operators = this.buildArrow30(point, ipoint, false);
                break;
            case 5:
                operators = this.buildArrow30(point, ipoint, true);
                break;
            case 6:
                operators = this.buildClosedArrow(point, ipoint);
                break;
            case 7:
                operators = this.buildArrow150(point, ipoint, false);
                break;
            case 8:
                operators = this.buildArrow150(point, ipoint, true);
                break;
            case 9:
                operators = this.buildOpenArrow(point, ipoint);
                break;
            default:
                operators = new ArrayList<>();
        }

        return operators;
    }
}
