/*
 * Models an SVG path element whose geometry comes from the d attribute, held as a path property
 * with a base segment list and a converted one. The start mapper reads the base list, while the
 * end mapper and getPath read the converted list, so geometry consumers see the converted form.
 * The factory methods, one per path command in absolute and relative form, only construct detached
 * segment objects. None of them inserts a segment into either list, so any attaching happens
 * outside these methods.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgPathAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.ElementNode;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PathProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegmentCallbacks;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeMoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;

public class SvgPath extends SvgGeometryElement implements PathSegmentCallbacks {

    /**
     * The d attribute is built with an extra argument of 1, like systemLanguage on the mask and
     * pattern elements; both mapper methods cast its property to PathProperty.
     */
    private final SvgPathAttribute pathData = new SvgPathAttribute(this, "d", 1);

    public SvgPath(final QualifiedName name, final HtmlDocument owner) {
        super(name, owner);
        // A path is flagged as a graphics and shape element, unlike the marker, mask and pattern
        // elements, which are flagged as never rendered.
        this.flags.setFlag(ElementNode.ElementFlags.GRAPHICS_ELEMENT, true);
        this.flags.setFlag(ElementNode.ElementFlags.SHAPE_ELEMENT, true);
    }

    @Override
    public SegmentList getStartMapper() {
        // Differs from getEndMapper only in reading getBaseValue instead of getConvertedValue from
        // the same path property.
        return ((PathProperty)this.pathData.getProperty()).getBaseValue();
    }

    @Override
    public SegmentList getEndMapper() {
        return ((PathProperty)this.pathData.getProperty()).getConvertedValue();
    }

    /**
     * Each factory below passes its arguments unchanged and in order to the segment constructor,
     * with no validation; for example, lineTo(10, 20) returns a LineTo at x 10, y 20 without
     * touching the d attribute.
     */
    public ClosePath createClosePath() {
        return new ClosePath();
    }

    public MoveTo moveTo(final float x, final float y) {
        return new MoveTo(x, y);
    }

    public RelativeMoveTo moveToRel(final float x, final float y) {
        return new RelativeMoveTo(x, y);
    }

    public LineTo lineTo(final float x, final float y) {
        return new LineTo(x, y);
    }

    public RelativeLineTo lineToRel(final float x, final float y) {
        return new RelativeLineTo(x, y);
    }

    /**
     * Arguments run first control point, second control point, then end point.
     */
    public CurveTo curveTo(final float c1X, final float c1Y, final float c2X, final float c2Y, final float endX, final float endY) {
        return new CurveTo(c1X, c1Y, c2X, c2Y, endX, endY);
    }

    public CurveToRelative curveToRel(final float c1X, final float c1Y, final float c2X, final float c2Y, final float endX, final float endY) {
        return new CurveToRelative(c1X, c1Y, c2X, c2Y, endX, endY);
    }

    public QuadCurveTo quadTo(final float cX, final float cY, final float endX, final float endY) {
        return new QuadCurveTo(cX, cY, endX, endY);
    }

    public QuadCurveToRelative quadToRel(final float cX, final float cY, final float endX, final float endY) {
        return new QuadCurveToRelative(cX, cY, endX, endY);
    }

    /**
     * The two radii, the rotation angle, the end point and the large-arc and sweep flags reach the
     * segment in the order given; arcToRel differs only in the segment class it builds.
     */
    public ArcTo arcTo(final float r1, final float r2, final float angle, final float endX, final float endY, final boolean largeArc, final boolean sweep) {
        return new ArcTo(r1, r2, angle, endX, endY, largeArc, sweep);
    }

    public ArcToRelative arcToRel(final float r1, final float r2, final float angle, final float endX, final float endY, final boolean largeArc, final boolean sweep) {
        return new ArcToRelative(r1, r2, angle, endX, endY, largeArc, sweep);
    }

    public HorizontalLineTo horizontalLineTo(final float x) {
        return new HorizontalLineTo(x);
    }

    public RelativeHorizontalLineTo horizontalLineToRel(final float x) {
        return new RelativeHorizontalLineTo(x);
    }

    public VerticalLineTo verticalLineTo(final float y) {
        return new VerticalLineTo(y);
    }

    public RelativeVerticalLineTo verticalLineToRel(final float y) {
        return new RelativeVerticalLineTo(y);
    }

    /**
     * The smooth cubic forms take no first control point, and the smooth quadratic forms take only
     * an end point, matching the shorter argument lists of those segment constructors.
     */
    public SmoothCurveTo smoothCurveTo(final float c2X, final float c2Y, final float endX, final float endY) {
        return new SmoothCurveTo(c2X, c2Y, endX, endY);
    }

    public SmoothCurveToRelative smoothCurveToRel(final float c2X, final float c2Y, final float endX, final float endY) {
        return new SmoothCurveToRelative(c2X, c2Y, endX, endY);
    }

    public SmoothQuadCurveTo smoothQuadTo(final float endX, final float endY) {
        return new SmoothQuadCurveTo(endX, endY);
    }

    public SmoothQuadCurveToRelative smoothQuadToRel(final float endX, final float endY) {
        return new SmoothQuadCurveToRelative(endX, endY);
    }

    @Override
    public SegmentList getPath() {
        // Geometry consumers get whatever getEndMapper returns, the converted list, rather than
        // the base list.
        return this.getEndMapper();
    }
}
