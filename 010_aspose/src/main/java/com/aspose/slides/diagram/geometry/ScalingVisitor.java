/*
 * Multiplies every position, size, radius, frame rectangle and pen width in a Drawable tree by one
 * factor, replacing each value with a scaled copy. applyScale stores the factor and starts the
 * traversal; fitScale derives the factor from two widths. Scaling is about the origin, so
 * positions move toward or away from (0, 0) as well as sizes changing. Font-style sizes are scaled
 * only when scaleLines is on, and each style object at most once for the lifetime of the visitor.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.Collections.Hashtable;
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

public class ScalingVisitor extends Visitor {
    /**
     * The visited table is created once here and never cleared, so a style scaled in one
     * applyScale call is skipped in every later call on the same instance.
     */
    public ScalingVisitor() {
        visited = new Hashtable();
    }

    public void fitScale(Drawable item, int fromWidth, int toWidth) {
        // Example: fromWidth 800 and toWidth 400 give 0.5. A fromWidth of 0 yields an infinite
        // factor, or NaN when toWidth is also 0, since the division is done in double.
        applyScale(item, toWidth / (double) fromWidth);
    }

    public void applyScale(Drawable graphic, double factor) {
        // The factor is narrowed to float, and every multiplication below uses that float.
        setScale((float) factor);
        graphic.accept(this);
    }

    @Override
    public void visitGuide(AnnotationNode node) {
    }

    @Override
    public void visitNode(PathFigure node) {
    }

    @Override
    public void visitShape(Canvas group) {
        if (group.getTransform() != null) {
            scaleGeometry(group.getTransform());
        }

        if (group.getFrame() != null) {
            group.setFrame(scaleFrame(group.getFrame()));
        }

        if (group.getChild() != null) {
            group.getChild().accept(this);
        }
    }

    /**
     * Width and height are scaled along with x and y, so (10, 20, 30, 40) at 0.5 becomes (5, 10,
     * 15, 20).
     */
    public RectangleF scaleRect(RectangleF rect) {
        return new RectangleF(rect.getX() * getScale(), rect.getY() * getScale(), rect.getWidth() * getScale(),
                rect.getHeight() * getScale());
    }

    @Override
    public void visitConnector(ClipNode node) {
        if (node.getChild() != null) {
            node.getChild().accept(this);
        }

        if (node.getTransform() != null) {
            scaleGeometry(node.getTransform());
        }

        if (node.getStyle() != null) {
            scaleStyle(node.getStyle());
        }

        node.setOrigin(scalePoint(node.getOrigin().copy()).copy());
        node.setSize(scaleSize(node.getSize().copy()).copy());
    }

    @Override
    public void visitGroupItem(ShapeGroup shape) {
        if (shape.getTransform() != null) {
            scaleGeometry(shape.getTransform());
        }

        if (shape.getContent() != null) {
            scaleLength(shape.getContent());
        }

        if (shape.getBrush() != null) {
            scaleAnchor(shape.getBrush());
        }

        if (shape.getChild() != null) {
            shape.getChild().accept(this);
        }
    }

    @Override
    public void visitPoints(PointSequence node) {
        for (int i = 0; i < node.getPoints().size(); i++) {
            node.getPoints()
                    .set_Item(i, scalePoint(((PointF) node.getPoints().get_Item(i)).copy()).copy());
        }
    }

    @Override
    public void visitPathShape(CurveShape node) {
        // A fresh curve is filled with the four scaled points, and a duplicate of it is handed to
        // the node.
        BezierCurve temp_BezierCurve;
        temp_BezierCurve = new BezierCurve();
        temp_BezierCurve.copyControl1To(
                scalePoint(node.getCurve().getControl1().copy()).copy());
        temp_BezierCurve.copyControl2To(
                scalePoint(node.getCurve().getControl2().copy()).copy());
        temp_BezierCurve.copyEndTo(scalePoint(node.getCurve().getEnd().copy()).copy());
        temp_BezierCurve
                .copyStartTo(
                        scalePoint(node.getCurve().getStart().copy()).copy());
        node.copyCurveTo(temp_BezierCurve.duplicate());
    }

    @Override
    public void visitTextFrame(ShapeNode node) {
        if (node.getFrame() != null) {
            node.setFrame(scaleFrame(node.getFrame()));
        }

        node.setPosition(scalePoint(node.getPosition().copy()).copy());
        node.setSize(scaleSize(node.getSize().copy()).copy());
    }

    @Override
    public void visitLine(NamedPoint node) {
        node.copyAnchorTo(scalePoint(node.getAnchor().copy()).copy());
    }

    @Override
    public void visitImage(PointRef node) {
        node.setPoint(scalePoint(node.getPoint().copy()).copy());
    }

    @Override
    public void visitLabel(LabelShape node) {
        node.setPosition(scalePoint(node.getPosition().copy()).copy());
        node.writeSizeTo(scaleSize(node.getSize().copy()).copy());
    }

    @Override
    public void visitEllipse(Polygon node) {
        node.setPosition(scalePoint(node.getPosition().copy()).copy());
        node.setRadius(node.getRadius() * getScale());
    }

    @Override
    public void visitRegion(Line node) {
        node.setPosition(scalePoint(node.getPosition().copy()).copy());
    }

    @Override
    public boolean canVisit(Filter node) {
        return true;
    }

    private PointF scalePoint(PointF point) {
        return new PointF(point.getX() * getScale(), point.getY() * getScale());
    }

    private SizeF scaleSize(SizeF size) {
        return new SizeF(size.getWidth() * getScale(), size.getHeight() * getScale());
    }

    private GraphicFrameData scaleFrame(GraphicFrameData frame) {
        // The frame flags are carried over unchanged; only the bounds are scaled.
        return new GraphicFrameData(scaleRect(frame.getBounds().copy()).copy(), frame.getFlags());
    }

    private void scaleGeometry(Matrix matrix) {
        matrix.scale(getScale(), getScale(), 1);
        matrix.scale((float) (1.0 / getScale()), (float) (1.0 / getScale()), 0);
    }

    private void scaleStyle(TextMetrics theStyle) {
        // The table stops a style reached through several nodes from being scaled more than once;
        // it records the style even when scaleLines is off, so turning scaleLines on later will
        // not scale that style on this instance.
        if (visited.contains(theStyle)) {
            return;
        }

        visited.addItem(theStyle, theStyle);

        if (getScaleLines()) {
            theStyle.setSize(theStyle.getSize() * getScale());
        }
    }

    /**
     * Follows the same cases as BoundsVisitor.measureAnchor: values that are not TransformedAnchor
     * are left alone, type 3 scales the connector's start rectangle, and type 4 scales the anchor
     * point and then the whole attached shape.
     */
    private void scaleAnchor(AnchorShape anchor) {
        TransformedAnchor group;
        group = ValueConverter.cast(anchor, TransformedAnchor.class);
        if (group == null) {
            return;
        }

        scaleGeometry(group.getTransform());
        switch (anchor.getType()) {
            case 3: {
                Connector connector = (Connector) anchor;
                connector.setStartPoint(scaleRect(connector.getStartPoint().copy()).copy());
                break;
            }
            case 4: {
                ShapeAnchor shapeAnchor = (ShapeAnchor) anchor;
                shapeAnchor.setAnchor(scalePoint(shapeAnchor.getAnchor().copy()).copy());
                shapeAnchor.getShape().accept(this);
                break;
            }
        }
    }

    private void scaleLength(Pen length) {
        // Pen widths are scaled regardless of scaleLines.
        length.setWidth(length.getWidth() * getScale());
    }

    public boolean getScaleLines() {
        return scaleLines;
    }

    public void setScaleLines(boolean value) {
        scaleLines = value;
    }

    private float scale;

    private float getScale() {
        return scale;
    }

    private void setScale(float value) {
        scale = value;
    }

    /**
     * Defaults to false, so font-style sizes stay fixed unless setScaleLines(true) is called
     * before applying a scale.
     */
    private boolean scaleLines;
    private Hashtable visited;
}
