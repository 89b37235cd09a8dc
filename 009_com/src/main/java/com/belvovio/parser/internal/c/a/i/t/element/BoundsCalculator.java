/*
 * Walks a node tree as a Visitor and folds every coordinate, edge and size it meets into one
 * shared scalar range, so x values, y values, widths and lengths all widen the same min and max.
 * calculate resets the range and starts the walk, and getMin, getMax and isInitialized read the
 * outcome afterward. Brushes are followed into their owners and paths. Canvases, composite paths
 * and text runs continue to their next segment.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.engine.ported.graphics.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.engine.ported.graphics.paint.Span;
import com.belvovio.parser.internal.core.engine.ported.graphics.paint.TransformBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.engine.ported.system.collections.Generic.ItemList;

public class BoundsCalculator extends Visitor {
    /**
     * min and max are meaningful only once initialized is true; before the first value both stay
     * 0.
     */
    private float min;
    private float max;
    private boolean initialized;

    public void calculate(BaseNode node) {
        // Resetting here lets one calculator be reused across trees; without it, values from an
        // earlier walk would stay in the range.
        this.min = 0.0f;
        this.max = 0.0f;
        this.initialized = false;
        node.accept(this);
    }

    @Override
    public void enterCanvas(Canvas canvas) {
        if (canvas.getPaint() != null) {
            includeFill(canvas.getPaint());
        }
        // The render transform is a CacheKey whose owner brush is measured through
        // includePathPart.
        if (canvas.getRenderTransform() != null) {
            includeLine(canvas.getRenderTransform());
        }
        if (canvas.getNextSegment() != null) {
            canvas.getNextSegment().accept(this);
        }
    }

    private void includeLine(CacheKey cacheKey) {
        includePathPart(cacheKey.getOwner());
    }

    private void includeValue(float value) {
        // The first value seeds both ends, so the 0 from the reset is not counted as data.
        // Example: point (3, -2) then size (10, 4) leave min -2 and max 10.
        if (!this.initialized) {
            this.initialized = true;
            this.min = value;
            this.max = value;
            return;
        }
        if (value < this.min) {
            this.min = value;
        }
        if (value > this.max) {
            this.max = value;
        }
    }

    public void includeBounds(Rectangle3 rectangle) {
        // All four edges go into the single range, not into separate x and y ranges.
        includeValue(rectangle.getLeft());
        includeValue(rectangle.getTop());
        includeValue(rectangle.getRight());
        includeValue(rectangle.getBottom());
    }

    // Contributes nothing to the range.
    private static void includeFill(Matrix matrix) {
    }

    @Override
    public void visitTextRun(TextRun textRun) {
        // The following segment is visited before this run's own position and size are included;
        // the order does not change the final range.
        if (textRun.getNextSegment() != null) {
            textRun.getNextSegment().accept(this);
        }
        if (textRun.getPaint() != null) {
            includeFill(textRun.getPaint());
        }
        if (textRun.getFont() != null) {
            includeStroke(textRun.getFont());
        }
        includePoint(textRun.getPosition());
        includeSize(textRun.getSize());
    }

    // Contributes nothing to the range.
    private static void includeStroke(FontMetrics2 fontMetrics) {
    }

    @Override
    public void visitCompositePath(CompositePath compositePath) {
        if (compositePath.getPaint() != null) {
            includeFill(compositePath.getPaint());
        }
        if (compositePath.getPen() != null) {
            includeSpan(compositePath.getPen());
        }
        if (compositePath.getBrush() != null) {
            includePathPart(compositePath.getBrush());
        }
        if (compositePath.getNextSegment() != null) {
            compositePath.getNextSegment().accept(this);
        }
    }

    private void includePathPart(Brush brush) {
        // Brushes that are not a TransformBrush add nothing. For the others the type code picks
        // the source: 3 adds the linear gradient's span length, and 4 adds the conic gradient's
        // rectangle and then walks its path with this same visitor, so that path's values join the
        // range. Other codes add nothing beyond the empty paint step.
        TransformBrush transformBrush = TypeHelper.CastTo(brush, TransformBrush.class);
        if (transformBrush == null) {
            return;
        }
        includeFill(transformBrush.getPaint());
        switch (brush.getType()) {
            case 3: {
                includeSpan(((LinearGradientBrush) brush).getBounds());
                break;
            }
            case 4: {
                ConicGradientBrush conicGradientBrush = (ConicGradientBrush) brush;
                includeBounds(conicGradientBrush.getRectangle());
                conicGradientBrush.getPath().accept(this);
            }
        }
    }

    private void includeSpan(Span span) {
        // Only the span's length is read.
        includeValue(span.getLength());
    }

    @Override
    public void visitPolyLineSegment(PolyLineSegment polyLineSegment) {
        ItemList<FloatPoint> floatPoints = polyLineSegment.getPoints();
        int count = floatPoints.size();
        for (int i = 0; i < count; ++i) {
            includePoint(floatPoints.get_Item(i));
        }
    }

    private void includePoint(FloatPoint point) {
        this.includeValue(point.getX());
        this.includeValue(point.getY());
    }

    @Override
    public void visitColorElement(ColorElement colorElement) {
        // Control points are included as well as end points, so the range can be wider than the
        // curve itself.
        this.includePoint(colorElement.getCurve().getControlPoint1());
        this.includePoint(colorElement.getCurve().getControlPoint2());
        this.includePoint(colorElement.getCurve().getEndPoint());
        this.includePoint(colorElement.getCurve().getStartPoint());
    }

    @Override
    public void visitPageItem(PageItem pageItem) {
        if (pageItem.getLink() != null) {
            this.includeLine(pageItem.getLink());
        }
        this.includeBounds(pageItem.getOwner());
        this.includeSize(pageItem.getLayout());
    }

    private void includeSize(Bounds size) {
        this.includeValue(size.getWidth());
        this.includeValue(size.getHeight());
    }

    @Override
    public void visitFrameElement(FrameElement frameElement) {
        this.includeBounds(frameElement.getOwner());
    }

    @Override
    public void visitTextNode(TextNode textNode) {
        this.includeBounds(textNode.getOwner());
    }

    @Override
    public void visitTextStyle(TextStyle2 textStyle) {
        this.includePoint(textStyle.getPosition());
        this.includeSize(textStyle.getOffset());
    }

    @Override
    public void visitSpacer(Spacer spacer) {
        this.includePoint(spacer.getPosition());
        this.includeValue(spacer.getSize());
    }

    @Override
    public void visitTextList(TextList textList) {
        this.includePoint(textList.getPosition());
    }

    public float getMax() {
        return this.max;
    }

    public float getMin() {
        return this.min;
    }

    /**
     * False after calculate means no value was met and min and max are just the reset zeros.
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean shouldVisit(ValueNode valueNode) {
        // Every ValueNode is accepted for visiting.
        return true;
    }
}
