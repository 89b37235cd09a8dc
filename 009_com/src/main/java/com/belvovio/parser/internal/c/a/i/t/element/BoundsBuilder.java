/*
 * Walks a node tree as a Visitor and grows one rectangle that encloses everything visited. Canvas
 * and composite-path nodes push a composed paint matrix on entering and pop it on leaving.
 * Composite paths also push half their pen width. Each leaf visit turns its geometry into a
 * rectangle, or a zero-size rectangle for a point, and passes it to addBounds. addBounds widens it
 * by the current half pen width, maps it through the top transform and unions it into the result
 * that measure returns.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.common.lib.render.runtime.Operators;
import com.belvovio.parser.internal.runtime.Disposable;
import java.util.Iterator;

public class BoundsBuilder extends Visitor {
    private BezierBounds bezierBounds;
    private final Rectangle3 bounds = new Rectangle3();
    private final Stack penWidths = new Stack();
    /**
     * False until the first rectangle arrives, so that rectangle replaces the reset value instead
     * of being unioned with it.
     */
    private boolean hasBounds;
    private final Stack transforms = new Stack();

    @Override
    public void enterPageSize(PageSize visitable) {
    }

    @Override
    public void leavePageSize(PageSize pageSize) {
    }

    @Override
    public void enterCanvas(Canvas visitable) {
        pushPaint(visitable);
    }

    /**
     * Pushes the node's matrix combined with the one on top, so each entry carries all enclosing
     * transforms. A node without a paint matrix uses a new Matrix. Only a copy of the node's
     * matrix is multiplied, so the node's own matrix object is never changed; it is pushed as is
     * only when the stack is empty.
     */
    private void pushPaint(Segment paintHolder) {
        Matrix transform = paintHolder.getPaint();
        if (transform == null) {
            transform = new Matrix();
        }
        if (transforms.size() > 0) {
            Matrix previousTransform = (Matrix)transforms.peek();
            Matrix newTransform = transform.copy();
            newTransform.multiply(previousTransform, 1);
            transforms.push(newTransform);
        } else {
            transforms.push(transform);
        }
    }

    @Override
    public void leaveCanvas(Canvas visitable) {
        popTransform();
    }

    private void popTransform() {
        transforms.pop();
    }

    @Override
    public void visitTextRun(TextRun visitable) {
        pushPaint(visitable);
        addBounds(visitable.getBounds());
        popTransform();
    }

    @Override
    public void enterCompositePath(CompositePath visitable) {
        pushPaint(visitable);
        // Half the width is pushed because a stroke reaches that far on each side of the path, so
        // a pen of width 4 widens each side by 2. A path with no pen pushes 0, which leaves its
        // rectangles unchanged.
        if (visitable.getPen() != null) {
            penWidths.push(visitable.getPen().getWidth() / 2f);
        } else {
            penWidths.push(0f);
        }
    }

    @Override
    public void leaveCompositePath(CompositePath visitable) {
        penWidths.pop();
        popTransform();
    }

    @Override
    public void enterFigurePath(FigurePath visitable) {
    }

    @Override
    public void leaveFigurePath(FigurePath visitable) {
    }

    @Override
    public void visitPolyLineSegment(PolyLineSegment visitable) {
        Iterator iterator = visitable.getPoints().getEnumerator();
        try {
            while (iterator.hasNext()) {
                addPoint((FloatPoint)iterator.next());
            }
        } finally {
            // The enumerator is disposed even when addPoint throws, provided it is Disposable.
            if (Operators.is(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
    }

    @Override
    public void visitColorElement(ColorElement visitable) {
        addBounds(getBezierBounds().getBounds(visitable));
    }

    @Override
    public void visitPageItem(PageItem visitable) {
        addBounds(visitable.createView());
    }

    @Override
    public void visitLabeledPoint(LabeledPoint x1) {
        addPoint(x1.getPoint());
    }

    @Override
    public void visitTextNode(TextNode visitable) {
        addPoint(visitable.getOwner());
    }

    @Override
    public void visitTextStyle2(TextStyle2 visitable) {
        addBounds(visitable.measure());
    }

    @Override
    public void visitSpacer(Spacer spc) {
        addBounds(spc.measure());
    }

    @Override
    public void visitTextList(TextList list) {
        addBounds(list.measure());
    }

    @Override
    public void visitSegmentNode(SegmentNode visitable) {
        addBounds(visitable.measure());
    }

    @Override
    public void visitTextShape(TextShape shape) {
        addBounds(shape.measure());
    }

    @Override
    public boolean shouldVisit(ValueNode v1) {
        return true;
    }

    /**
     * Resets the result before visiting but leaves the two stacks alone; they end up empty again
     * as long as each enter call has its leave call. The returned rectangle is this builder's own
     * field, so the next call overwrites it. If no visited node adds bounds, it keeps the reset
     * value. A null node returns Rectangle3.EMPTY itself.
     */
    public Rectangle3 measure(BaseNode visitable) {
        Rectangle3.EMPTY.copyTo(bounds);
        hasBounds = false;
        if (visitable == null) {
            return Rectangle3.EMPTY;
        }

        visitable.accept(this);
        return bounds;
    }

    private void addBounds(Rectangle3 r1) {
        // The rectangle is inflated before it is transformed, so the pen width is scaled along
        // with the geometry.
        if (penWidths.size() > 0) {
            float width2 = Operators.unboxing(penWidths.peek(), float.class).floatValue();
            r1 = Rectangle3.inflate(r1, width2, width2);
        }

        if (transforms.size() > 0) {
            r1 = ((Matrix)transforms.peek()).transformRectangle(r1);
        }
        if (hasBounds) {
            Rectangle3.union(bounds, r1).copyTo(bounds);

        } else {
            r1.copyTo(bounds);
            hasBounds = true;
        }
    }

    private void addPoint(FloatPoint point) {
        addBounds(new Rectangle3(point, Bounds.EMPTY));
    }

    private BezierBounds getBezierBounds() {
        if (bezierBounds == null) {
            bezierBounds = new BezierBounds();
        }
        return bezierBounds;
    }
}
