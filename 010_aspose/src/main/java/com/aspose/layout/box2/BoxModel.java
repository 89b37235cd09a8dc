/*
 * Holds the page size for one layout pass and gives a BoxPainter and a PositionTracker to the
 * StateObject base. Each render call first flushes the painter, which starts a fresh frame, and
 * resets the tracker. It then lets the top box lay out its children against this model. getContent
 * hands back the painter's frames, and dispose frees the painter at most once.
 */
package com.aspose.layout.box2;

import com.aspose.layout.StateObject;
import com.aspose.layout.box.Box;
import com.aspose.layout.box.PositionTracker;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ComputedStyle;
import com.aspose.layout.util.Preconditions;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.system.core.ResourceTracker;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Defines box model
 */
public class BoxModel extends StateObject implements DeepCloneable2 {

    /**
     * Kept in the units given to the constructor; the painter receives its own pixel-converted
     * size.
     */
    private final SizeF size = new SizeF();

    private boolean disposed;

    /**
     * Creates box model
     *
     * @param width  page width
     * @param height page height
     */
    public BoxModel(float width, float height) {
        this(new SizeF(width, height));
    }

    /**
     * Creates box model
     *
     * @param size page size
     */
    public BoxModel(SizeF size) {
        // Width and height are truncated to int before the painter sees them, so 210.7 by 297.4
        // arrives as 210 by 297.
        super(new BoxPainter(new ImageSize((int) size.getWidth(), (int) size.getHeight())), new PositionTracker());
        size.copyTo(this.size);
    }

    /**
     * Lays out the given box tree.
     *
     * @param box top box
     */
    @Override
    public void render(Box box) {
        Preconditions.checkNotNull(box, "boxModel");
        painter.flush();
        positionTracker.reset();
        // A fresh table wrapped in a one-element array lets layoutChildren replace it; this path
        // passes false, while renderWith passes true and the caller's own array.
        Hashtable shapeNodes = new Hashtable();
        Hashtable[] outShapeNodes = new Hashtable[]{shapeNodes};
        box.layoutChildren(this, false, outShapeNodes);
        Hashtable resultNodes = outShapeNodes[0];
    }

    @Override
    public void renderWith(Box box, Hashtable[] shapeNodes) {
        Preconditions.checkNotNull(box, "boxModel");
        // Flushing before layout ensures the painter has a current frame before any paint call
        // creates graphics on it.
        painter.flush();
        positionTracker.reset();
        box.layoutChildren(this, true, shapeNodes);
    }

    @Override
    public BoxStyle createRenderer() {
        return new ComputedStyle();
    }

    @Override
    public float getWidth() {
        return size.getWidth();
    }

    @Override
    public float getHeight() {
        return size.getHeight();
    }

    @Override
    public Object getContent() {
        return painter.getFrames();
    }

    @Override
    public void dispose() {
        releaseResources(true);
        ResourceTracker.untrack(this);
    }

    protected void releaseResources(boolean disposing) {
        // The flag makes repeated dispose calls harmless; the painter itself is disposed only when
        // disposing is true.
        if (!disposed) {
            if (disposing) {
                ValueConverter.cast(painter, BoxPainter.class).dispose();
            }
            disposed = true;
        }
    }
}
