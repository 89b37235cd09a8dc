/*
 * Comment placed on a slide that also records its parent collection, a frame shape, an order, a
 * depth, a status byte and a bounds timestamp. It reports the parent collection as its container,
 * and the bounds are filled at construction from the current time.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.ms.System.DateTime;
import com.belvovio.parser.internal.chart.render.ms.System.Timestamp;

public final class SlideShape extends Comment implements ChartDocument, MarkerD {
    private CommentCollection parentShape;
    private RangeInfo children = new RangeInfo();
    private Shape frame;
    private int order;
    private int depth;
    private byte status;
    private Timestamp bounds = new Timestamp();

    /**
     * The stored frame shape is returned through its CellFormat type.
     */
    public final CellFormat getFrame() {
        return this.frame;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final byte getStatus() {
        return this.status;
    }

    public final void setStatus(byte value) {
        this.status = value;
    }

    final Timestamp getBounds() {
        return this.bounds;
    }

    final void copyBoundsTo(Timestamp value) {
        value.copyTo(this.bounds);
    }

    /**
     * The position is cloned and the creation time converted to a Timestamp before they reach the
     * base constructor.
     */
    SlideShape(CommentCollection parent, CommentAuthor author, String text, Slide slide, Shape frame, PointF position,
            DateTime createdTime) {
        super(parent, author, text, slide, position.cloneValue(), createdTime.toTimestamp());
        this.frame = frame;
        this.parentShape = parent;
        // A clone of the current time is passed as the source of copyTo with the bounds field as
        // target, so the field object created at declaration is kept.
        this.copyBoundsTo(Timestamp.now().cloneValue());
    }

    final RangeInfo getChildren() {
        return this.children;
    }

    @Override
    public final ChartDocument getParentContainer() {
        return this.parentShape;
    }
}
