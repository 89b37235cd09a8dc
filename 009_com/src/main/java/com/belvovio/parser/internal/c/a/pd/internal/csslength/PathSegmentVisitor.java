/*
 * Walks a path segment by segment and hands each one to a typed hook; every hook does nothing by
 * default, so a subclass overrides only the ones it needs. visitPath calls enterPath, then
 * visitSegment for each segment in iteration order, then exitPath. visitSegment brackets each
 * segment between enterSegment and exitSegment, and between them converts the segment with the
 * as-method chosen by its numeric type and passes the result to a visit overload.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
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

/// <summary>
/// Represents ability to walk path segments.
/// </summary>
public abstract class PathSegmentVisitor {
    /// <summary>
    /// Visits all segments in path.
    /// </summary>
    protected void visitPath(SegmentList path) {
        // enterPath runs before the first segment and exitPath after the last, so each runs
        // exactly once even for a list with no segments.
        enterPath(path);
        for (PathSegment segment : path) {
            visitSegment(segment);
        }

        exitPath(path);
    }

    /// <summary>
    /// Visits supplied segment.
    /// </summary>
    protected void visitSegment(PathSegment segment) {
        enterSegment(segment);
        // Codes 1 to 19 each select one conversion, and Java fixes the visit overload at compile
        // time from the static return type of that as-method. Any other code matches no case, so
        // the segment still gets enterSegment and exitSegment but no visit call.
        switch (segment.getSegmentType()) {
            case 1:
                visit(segment.asClosePath());
                break;
            case 2:
                visit(segment.asMoveTo());
                break;
            case 3:
                visit(segment.asMoveToRelative());
                break;
            case 4:
                visit(segment.asLineTo());
                break;
            case 5:
                visit(segment.asLineToRelative());
                break;
            case 6:
                visit(segment.asCurveTo());
                break;
            case 7:
                visit(segment.asCurveToRelative());
                break;
            case 8:
                visit(segment.asQuadCurveTo());
                break;
            case 9:
                visit(segment.asQuadCurveToRelative());
                break;
            case 10:
                visit(segment.asArcTo());
                break;
            case 11:
                visit(segment.asArcToRelative());
                break;
            case 12:
                visit(segment.asHorizontalLineTo());
                break;
            case 13:
                visit(segment.asHorizontalLineToRelative());
                break;
            case 14:
                visit(segment.asVerticalLineTo());
                break;
            case 15:
                visit(segment.asVerticalLineToRelative());
                break;
            case 16:
                visit(segment.asSmoothCurveTo());
                break;
            case 17:
                visit(segment.asSmoothCurveToRelative());
                break;
            case 18:
                visit(segment.asSmoothQuadCurveTo());
                break;
            case 19:
                visit(segment.asSmoothQuadCurveToRelative());
                break;
        }

        // exitSegment runs after the visit hook returns, for every segment whatever its code.
        exitSegment(segment);
    }

    /**
     * The bracket hooks receive the objects of the surrounding call: enterPath and exitPath get
     * the whole list, while enterSegment and exitSegment get the segment before conversion.
     */
    protected void enterPath(SegmentList segment) {
    }

    protected void exitPath(SegmentList segment) {
    }

    protected void enterSegment(PathSegment segment) {
    }

    protected void exitSegment(PathSegment segment) {
    }

    /**
     * None of the typed visit overloads does anything here. visitPath and visitSegment are
     * protected and non-final, so a subclass that overrides them controls whether these hooks are
     * reached at all.
     */
    protected void visit(MoveTo segment) {
    }

    protected void visit(RelativeMoveTo segment) {
    }

    protected void visit(VerticalLineTo segment) {
    }

    protected void visit(RelativeVerticalLineTo segment) {
    }

    protected void visit(HorizontalLineTo segment) {
    }

    protected void visit(RelativeHorizontalLineTo segment) {
    }

    protected void visit(LineTo segment) {
    }

    protected void visit(RelativeLineTo segment) {
    }

    protected void visit(SmoothQuadCurveToRelative segment) {
    }

    protected void visit(SmoothQuadCurveTo segment) {
    }

    protected void visit(QuadCurveToRelative segment) {
    }

    protected void visit(QuadCurveTo segment) {
    }

    protected void visit(SmoothCurveToRelative segment) {
    }

    protected void visit(SmoothCurveTo segment) {
    }

    protected void visit(CurveToRelative segment) {
    }

    protected void visit(CurveTo segment) {
    }

    protected void visit(ClosePath segment) {
    }

    protected void visit(ArcToRelative segment) {
    }

    protected void visit(ArcTo segment) {
    }
}
