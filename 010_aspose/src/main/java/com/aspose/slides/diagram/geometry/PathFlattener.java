/*
 * Walks a drawable tree and computes one rectangle that encloses everything in it. Group, clip and
 * scoped nodes push their transform, combined with the enclosing one, onto a matrix stack, and
 * scoped nodes also push half of their content width. Each leaf's rectangle is inflated by that
 * width, mapped through the top matrix, and unioned into a shared buffer. Visit and end callbacks
 * must come in matching pairs so that both stacks are popped in step. Annotations and comments add
 * nothing to the result.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.util.Iterator;

public class PathFlattener extends Visitor {
    private BoundsCalculator context;
    private RectangleF buffer = new RectangleF();
    /**
     * Holds the half-widths of the enclosing scoped nodes as Float values; only the innermost one
     * is applied.
     */
    private Stack widthStack = new Stack();
    /**
     * Stays false until the first rectangle is emitted, so that rectangle replaces the empty
     * buffer instead of being unioned with it.
     */
    private boolean started;
    private Stack matrixStack = new Stack();

    @Override
    public void visitAnnotation(AnnotationNode ann) {
    }

    @Override
    public void endAnnotation(AnnotationNode ann) {
    }

    @Override
    public void visitGroup(Canvas group) {
        pushTransform(group);
    }

    /**
     * A null transform is replaced by a fresh Matrix. Below the root, the node's matrix is copied
     * and multiplied with the enclosing top entry, so the top of the stack always holds the
     * combined transform and the node's own matrix is left unchanged.
     */
    private void pushTransform(TransformNode t) {
        Matrix current = t.getTransform();
        if (current == null) {
            current = new Matrix();
        }
        if (matrixStack.size() > 0) {
            Matrix top = (Matrix) matrixStack.peek();
            Matrix clone = current.copy();
            clone.multiply(top, 1);
            matrixStack.push(clone);
        } else {
            matrixStack.push(current);
        }
    }

    @Override
    public void endGroup(Canvas group) {
        popTransform();
    }

    private void popTransform() {
        matrixStack.pop();
    }

    @Override
    public void visitClip(ClipNode clip) {
        // The clip rectangle is measured under the clip's own transform, which is popped at once
        // so it does not reach later nodes.
        pushTransform(clip);
        emit(clip.getClipRect().copy());
        popTransform();
    }

    @Override
    public void visitScoped(ShapeGroup gui) {
        pushTransform(gui);
        // Without content the width is 0, so leaves in this scope are not widened.
        if (gui.getContent() != null)
            widthStack.push(gui.getContent().getWidth() / 2f);
        else
            widthStack.push(0f);
    }

    @Override
    public void endScoped(ShapeGroup gui) {
        widthStack.pop();
        popTransform();
    }

    @Override
    public void visitComment(PathFigure tip) {
    }

    @Override
    public void endComment(PathFigure tip) {
    }

    @Override
    public void visitPointList(PointSequence grid) {
        for (Iterator pt = grid.getPoints().iterator(); pt.hasNext(); ) {
            emitPoint(((PointF) pt.next()).copy());
        }
    }

    @Override
    public void visitCurve(CurveShape curve) {
        // Curve bounds come from a BoundsCalculator that is created on first use and then reused.
        emit(getContext().computeBounds(curve).copy().copy());
    }

    @Override
    public void visitShapeRef(ShapeNode labeledShape) {
        emit(labeledShape.getBounds().copy());
    }

    @Override
    public void visitNamedPoint(NamedPoint namedPoint) {
        emitPoint(namedPoint.getAnchor().copy());
    }

    @Override
    public void visitPointRef(PointRef pointRef) {
        emitPoint(pointRef.getPoint().copy());
    }

    @Override
    public void visitCircle(LabelShape circle) {
        emit(circle.getBounds().copy());
    }

    @Override
    public void visitPolygon(Polygon node) {
        emit(node.getBounds().copy());
    }

    @Override
    public void visitLine(Line line) {
        emit(line.getBounds().copy());
    }

    @Override
    public boolean matches(Filter filter) {
        return true;
    }

    public RectangleF flatten(Drawable d) {
        // Resets the buffer and the flag so each call starts fresh. The returned rectangle is this
        // visitor's own buffer, which the next call overwrites; a null drawable returns
        // RectangleF.Empty.
        RectangleF.Empty.copyTo(buffer);
        started = false;
        if (d == null) {
            return RectangleF.Empty;
        }
        d.accept(this);
        return buffer;
    }

    // Widens and transforms the rectangle by the current scope, then adds it to the accumulated bounds.
    private void emit(RectangleF rectangle) {
        // Widening happens before the transform, so it is measured in local units and is scaled
        // along with the shape.
        if (widthStack.size() > 0) {
            float width = (Float) widthStack.peek();

            RectangleF.inflate(rectangle.copy(), width, width).copyTo(rectangle);
        }
        if (matrixStack.size() > 0) {
            ((Matrix) matrixStack.peek()).transformRect(rectangle.copy()).copyTo(rectangle);
        }
        if (started) {
            RectangleF.union(buffer.copy(), rectangle.copy()).copyTo(buffer);
        } else {
            rectangle.copyTo(buffer);
            started = true;
        }
    }

    /**
     * A point becomes a zero-size rectangle, so it still gets the scope widening and the current
     * transform.
     */
    private void emitPoint(PointF p) {
        emit(new RectangleF(p.copy(), SizeF.EMPTY.copy()));
    }

    private BoundsCalculator getContext() {
        if (context == null) {
            context = new BoundsCalculator();
        }
        return context;
    }
}
