/*
 * Turns events from a page walk into drawing commands for one canvas element, looked up by id in a
 * document built on a RenderContext. It keeps a stack of Matrix transforms: setTransform pushes
 * the page transform, and each segment with a paint matrix pushes that matrix combined with the
 * current top and pops it on exit. So setTransform must run first, and begin and end calls must
 * pair up. An int state tracks the current path, so closePath is issued once per path and
 * CanvasDrawer can tell whether a segment starts the path. The actual drawing is delegated to
 * CanvasDrawer.
 */
package com.belvovio.parser.internal.c.a.i.t.canvas;

import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.app.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.app.impl.engine.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.command.CanvasDrawer;
import com.belvovio.parser.internal.c.a.i.t.command.PageTransformFactory;
import com.belvovio.parser.internal.c.a.i.t.command.TransformedPage;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasContext2D;
import com.belvovio.parser.internal.c.a.i.t.context2.CanvasElement;
import com.belvovio.parser.internal.c.a.i.t.context2.HtmlDocument;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.Segment;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.element.Visitor;
import com.belvovio.parser.internal.c.a.i.t.helper.ApsNodeHelper;
import com.belvovio.parser.internal.c.a.i.t.imagecache.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.app.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;

public class CanvasCommandBuilder {
    private final CanvasElement context;
    private final CanvasContext2D canvas;
    private final CanvasDrawer drawingWriter;
    /**
     * The top of the stack is the transform currently in force; after setTransform, the page
     * transform sits at the bottom.
     */
    private final Stack<Matrix> stateStack;
    // 0: path just begun, 1: segments written, 2: path closed
    private int state;

    public CanvasCommandBuilder(RenderContext javaScriptBody, String canvasId) {
        if (javaScriptBody == null) {
            throw new ArgumentNullException("javaScriptBody");
        }
        if (StringHelper.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        // The element is looked up once; the element, its 2D context and the drawer all work on
        // the same javaScriptBody.
        this.context = new HtmlDocument(javaScriptBody).getElementById(CanvasElement.class, canvasId);
        this.canvas = this.context.getContext();
        this.drawingWriter = new CanvasDrawer(javaScriptBody, this.context, this.canvas);
        this.stateStack = new Stack<Matrix>();
    }

    public final void setTransform(Bounds bounds) {
        TransformedPage transform = PageTransformFactory.create(bounds.copy());
        // The canvas is resized to the transformed page size before the page transform is pushed
        // as the stack base.
        this.context.setWidth(transform.getSize().getWidth());
        this.context.setHeight(transform.getSize().getHeight());
        this.stateStack.push(transform.getTransform());
    }

    public final void beginImage(Segment segment) {
        // Segments without a paint matrix leave the stack and the canvas transform unchanged.
        // endImage tests the same condition, so pushes and pops stay balanced.
        if (segment.getPaint() != null) {
            Matrix state = this.createState(segment.getPaint());
            this.stateStack.push(state);
            this.drawingWriter.applyTransform(state);
        }
    }

    public final void endImage(Segment segment) {
        if (segment.getPaint() != null) {
            // The enclosing transform is re-applied only when the helper reports no following
            // content; otherwise the stack is popped without emitting a transform.
            this.popState(!ApsNodeHelper.hasFollowingContent(segment));
        }
    }

    public final void beginPath() {
        // Applying a fresh Matrix resets the canvas transform; the visitor calls this when it
        // leaves the page.
        this.drawingWriter.applyTransform(new Matrix());
    }

    public final void attachListener(Canvas canvas, Visitor listener) {
        // The segment is visited by the listener before beginDrawing runs. detachListener uses the
        // same non-null, non-empty test, so endDrawing is emitted only when beginDrawing was.
        if (canvas.getNextSegment() != null && canvas.getNextSegment().getCount() > 0) {
            canvas.getNextSegment().accept(listener);
            this.drawingWriter.beginDrawing();
        }
    }

    public final void detachListener(Canvas canvas) {
        if (canvas.getNextSegment() != null && canvas.getNextSegment().getCount() > 0) {
            this.drawingWriter.endDrawing();
        }
    }

    public final void drawText(TextRun textRun) {
        this.drawingWriter.drawElement(textRun);
    }

    public final void resetState() {
        this.state = 0;
    }

    public final void enterFillMode(FigurePath figure) {
        // Once a path is closed, state 2 blocks a second closePath until resetState or
        // resetContext sets the state back to 0.
        if (figure.isClosed() && this.state != 2) {
            this.canvas.closePath();
            this.state = 2;
        }
    }

    public final void resetContext() {
        // A fresh canvas path is started, and state 0 tells the next setPattern or setGradient
        // that it opens that path.
        this.canvas.beginPath();
        this.state = 0;
    }

    public final void enterStrokeMode(CompositePath supPath) {
        if (supPath.isClosed() && this.state != 2) {
            this.canvas.closePath();
            this.state = 2;
        }
    }

    public final void drawShape(CompositePath supPath) {
        if (supPath.getBrush() != null) {
            this.drawingWriter.drawShape(supPath.getBrush(), supPath.getFillMode());
        }
    }

    public final void drawStroke(CompositePath supPath) {
        if (supPath.getPen() != null) {
            this.drawingWriter.applyPen(supPath.getPen());
        }
    }

    public final void setPattern(ItemList<FloatPoint> points) {
        // The drawer receives the state before it becomes 1. This lets it tell a first segment
        // (state 0) or one after a close (state 2) from one that continues the path.
        this.drawingWriter.drawSegments(points, this.state);
        this.state = 1;
    }

    public final void setGradient(CubicPoints curve) {
        this.drawingWriter.drawCurve(curve.getPoints(), this.state);
        this.state = 1;
    }

    public final void drawImage(FloatPoint position, Bounds layout, byte[] data) {
        this.drawingWriter.drawBitmap(position.copy(), layout.copy(), data);
    }

    public final void flush() {
        this.drawingWriter.flushPatterns();
    }

    private Matrix createState(Matrix paint) {
        // The segment matrix is appended, with argument 0, to a copy() of the current top rather
        // than to the stacked matrix itself.
        Matrix state = this.stateStack.peek().copy();
        state.append(paint, 0);
        return state;
    }

    private void popState(boolean setTransform) {
        // After the segment's matrix is removed, the new top is the enclosing transform, and it is
        // re-applied only when requested.
        this.stateStack.pop();
        if (setTransform) {
            this.drawingWriter.applyTransform(this.stateStack.peek());
        }
    }
}
