/*
 * Walks a Drawable tree and records the smallest and largest of every coordinate and dimension it
 * meets. measure resets the running range and starts the traversal; each visit method feeds x and
 * y values, widths, heights, pen widths and radii into addSample, while container nodes recurse
 * into their children and anchored shapes. All samples share one range, so the result spans both
 * axes and sizes together rather than giving separate horizontal and vertical extents. Read
 * getMinValue and getMaxValue only after measure, and check hasSamples first.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.diagram.diagram.TransformedAnchor;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BoundsVisitor extends Visitor {
    /**
     * The reset is needed because the visitor keeps its range between calls; without it a second
     * measure would only widen the previous result.
     */
    public void measure(Drawable graphic) {
        minValue = 0;
        maxValue = 0;
        hasValue = false;
        graphic.accept(this);
    }

    @Override
    public void visitShape(Canvas group) {
        if (group.getTransform() != null) {
            measureGeometry(group.getTransform());
        }

        if (group.getFrame() != null) {
            measureFrame(group.getFrame());
        }

        if (group.getChild() != null) {
            group.getChild().accept(this);
        }
    }

    private void measureFrame(GraphicFrameData frame) {
        measureRect(frame.getBounds().copy());
    }

    /**
     * The first sample seeds both ends, so the starting 0 is never mistaken for data. Example:
     * samples 5, -2, 7 give a minimum of -2 and a maximum of 7.
     */
    private void addSample(float value) {
        if (!hasSamples()) {
            hasValue = true;
            minValue = value;
            maxValue = value;
        } else {
            if (value < getMinValue()) {
                minValue = value;
            }
            if (value > getMaxValue()) {
                maxValue = value;
            }
        }
    }

    /**
     * All four edges are sampled, mixing x values (left, right) and y values (top, bottom) into
     * the same range.
     */
    public void measureRect(RectangleF rect) {
        addSample(rect.getTop());
        addSample(rect.getLeft());
        addSample(rect.getRight());
        addSample(rect.getBottom());
    }

    private static void measureGeometry(Matrix matrix) {
    }

    @Override
    public void visitConnector(ClipNode node) {
        if (node.getChild() != null) {
            node.getChild().accept(this);
        }

        if (node.getTransform() != null) {
            measureGeometry(node.getTransform());
        }

        if (node.getStyle() != null) {
            measureStyle(node.getStyle());
        }

        measurePoint(node.getOrigin().copy());
        measureSize(node.getSize().copy());
    }

    private static void measureStyle(TextMetrics f) {
    }

    @Override
    public void visitGroupItem(ShapeGroup shape) {
        if (shape.getTransform() != null) {
            measureGeometry(shape.getTransform());
        }

        if (shape.getContent() != null) {
            measureLength(shape.getContent());
        }

        if (shape.getBrush() != null) {
            measureAnchor(shape.getBrush());
        }

        if (shape.getChild() != null) {
            shape.getChild().accept(this);
        }
    }

    /**
     * Only anchors that cast to TransformedAnchor are measured. Type 3 contributes a connector's
     * start rectangle, type 4 an anchor point plus everything in the attached shape, and other
     * types add nothing.
     */
    private void measureAnchor(AnchorShape value) {
        TransformedAnchor group;
        group = ValueConverter.cast(value, TransformedAnchor.class);
        if (group == null) {
            return;
        }

        measureGeometry(group.getTransform());
        switch (value.getType()) {
            case 3:
                measureRect(((Connector) value).getStartPoint().copy());
                break;
            case 4: {
                ShapeAnchor op = (ShapeAnchor) value;
                measurePoint(op.getAnchor().copy());
                op.getShape().accept(this);
                break;
            }
        }
    }

    /**
     * A pen width enters as a plain value, so a thick line can on its own set the minimum or the
     * maximum.
     */
    private void measureLength(Pen length) {
        addSample(length.getWidth());
    }

    @Override
    public void visitPoints(PointSequence node) {
        for (int i = 0; i < node.getPoints().size(); i++) {
            measurePoint(((PointF) node.getPoints().get_Item(i)).copy());
        }
    }

    @Override
    public void visitPathShape(CurveShape node) {
        measurePoint(node.getCurve().getControl1().copy());
        measurePoint(node.getCurve().getControl2().copy());
        measurePoint(node.getCurve().getEnd().copy());
        measurePoint(node.getCurve().getStart().copy());
    }

    @Override
    public void visitTextFrame(ShapeNode node) {
        if (node.getFrame() != null) {
            measureFrame(node.getFrame());
        }

        measurePoint(node.getPosition().copy());
        measureSize(node.getSize().copy());
    }

    private void measurePoint(PointF point) {
        addSample(point.getX());
        addSample(point.getY());
    }

    @Override
    public void visitLine(NamedPoint node) {
        measurePoint(node.getAnchor().copy());
    }

    @Override
    public void visitImage(PointRef node) {
        measurePoint(node.getPoint().copy());
    }

    @Override
    public void visitLabel(LabelShape node) {
        measurePoint(node.getPosition().copy());
        measureSize(node.getSize().copy());
    }

    @Override
    public void visitEllipse(Polygon node) {
        measurePoint(node.getPosition().copy());
        // The radius enters the range as a bare value, not as the position plus or minus the
        // radius.
        addSample(node.getRadius());
    }

    @Override
    public void visitRegion(Line node) {
        measurePoint(node.getPosition().copy());
    }

    @Override
    public boolean canVisit(Filter node) {
        return true;
    }

    private void measureSize(SizeF size) {
        addSample(size.getWidth());
        addSample(size.getHeight());
    }

    private float maxValue;

    public float getMaxValue() {
        return maxValue;
    }

    private float minValue;

    public float getMinValue() {
        return minValue;
    }

    /**
     * Stays false until the first sample; after measuring a tree with nothing to sample, min and
     * max remain 0 and this flag tells that apart from a real range.
     */
    private boolean hasValue;

    public boolean hasSamples() {
        return hasValue;
    }
}
