/*
 * Walks path elements through PathVisitor callbacks and replays their geometry on a
 * GraphicsSurface as moveTo, lineTo and curveTo calls. Each subpath resets a shared first flag so
 * its opening segment issues a moveTo and later segments connect with lines. Element begin and end
 * bracket the drawing with clearPath and closePath under the same fill-or-stroke test, and the
 * stroked flag chosen at construction decides whether the end issues beginFigure or sets fill rule
 * 0.
 */
package com.belvovio.parser.internal.vendor.engine.pd.internal.pathrendering;

import com.belvovio.parser.internal.vendor.engine.pd.internal.colors.ColorConverter;
import com.belvovio.parser.internal.vendor.engine.pd.internal.paths.CurveSegment;
import com.belvovio.parser.internal.vendor.engine.pd.internal.paths.PathElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.paths.PathVisitor;
import com.belvovio.parser.internal.vendor.engine.pd.internal.paths.PolylineSegment;
import com.belvovio.parser.internal.vendor.engine.pd.internal.paths.Subpath;
import com.belvovio.parser.internal.html.rendering.GraphicsSurface;

public class TextRenderingVisitor extends PathVisitor {
    private GraphicsSurface renderer;
    /**
     * True until the current subpath has emitted its opening moveTo; reset by beginSubpath and
     * cleared by the first segment that draws.
     */
    private boolean first = true;
    /**
     * Fixed at construction; read only in endElement.
     */
    private boolean stroked;

    public TextRenderingVisitor(GraphicsSurface renderer, boolean stroked) {
        this.renderer = renderer;
        this.stroked = stroked;
    }

    @Override
    public void beginElement(PathElement element) {
        // This test matches the one before closePath in endElement, so a cleared path is always
        // later closed for the same element.
        if (element.getFill() != null || (element.getStroke() != null && !element.getStroke().isEmpty())) {
            renderer.clearPath();
        }
        if (element.getStroke() != null && !element.getStroke().isEmpty()) {
            renderer.getGraphicsState().setStrokeColor(ColorConverter.convert(element.getStroke()));
        }
        // A non-empty fill is walked by this same visitor, so its segments go to the same renderer
        // before its fill rule is passed to setTextRenderMode.
        if (element.getFill() != null && element.getFill().getCount() != 0) {
            element.getFill().accept(this);
            renderer.setTextRenderMode(element.getFill().getFillRule());
        }

    }

    @Override
    public void endElement(PathElement element) {
        if (stroked)
            renderer.beginFigure();
        else
            renderer.setFillRule(0);
        if (element.getFill() != null || (element.getStroke() != null && !element.getStroke().isEmpty()))
            renderer.closePath();
    }

    @Override
    public void beginSubpath(Subpath subpath) {
        first = true;
    }

    @Override
    public void endSubpath(Subpath subpath) {
        // Only a subpath reporting empty reaches strokePath here.
        if (subpath.isEmpty())
            renderer.strokePath();
    }

    @Override
    public void visitPolyline(PolylineSegment polyline) {
        // An empty polyline draws nothing and leaves first unchanged, so the next segment still
        // opens the subpath.
        if (polyline.getPoints().size() <= 0)
            return;
        int i = 0;
        // A first polyline of 3 points gives moveTo p0, lineTo p1, lineTo p2; a following polyline
        // of 2 points gives lineTo q0, lineTo q1.
        if (first) {
            renderer.moveTo(polyline.getPoints().get_Item(0).toPoint());
            first = false;
            i++;
        }
        for (; i < polyline.getPoints().size(); i++ ) {
            renderer.lineTo(polyline.getPoints().get_Item(i).toPoint());
        }
    }

    @Override
    public void visitCurve(CurveSegment curve) {
        // The curve start is a moveTo when it opens the subpath and otherwise a line joining it to
        // the previous segment's end.
        if (first) {
            renderer.moveTo(curve.getCurve().getStart().toPoint());
            first = false;
        } else {
            renderer.lineTo(curve.getCurve().getStart().toPoint());
        }
        // Draws a cubic curve with two control points to the end point.
        renderer.curveTo(curve.getCurve().getControl1().toPoint(), curve.getCurve().getControl2().toPoint(), curve.getCurve().getEnd().toPoint());
    }
}
