/*
 * Holds the per-page values (bounds, scale, page index, clip and a CdrDrawingContext) for the
 * handler that render starts. The constructor accepts a CdrImage or CdrPage, derives the first
 * page number from it and keeps its header as the document to render. render then looks up a
 * handler for that document in HandlerRegistry and hands it this object plus options carrying the
 * page number.
 */
package com.belvovio.parser.internal.c.a.i.t.cdrrender;

import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.CdrImage;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.CdrPage;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.HeaderProvider;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Outline;
import com.belvovio.parser.internal.vendor.core.imaging.render.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.handlers.NodeHandler;
import com.belvovio.parser.internal.vendor.core.imaging.render.options.RenderOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.graphics.engine.toolkit.mapping.HandlerRegistry;

public class CdrPageState {
    /**
     * One context is created with the state and never replaced.
     */
    private final CdrDrawingContext context = new CdrDrawingContext();

    public final CdrDrawingContext getContext() {
        return this.context;
    }

    /**
     * Set once in the constructor and passed as the page number in render's options.
     */
    private final int firstPage;

    private double scaleX;

    public final void setScaleX(double value) {
        this.scaleX = value;
    }

    private double scaleY;

    public final void setScaleY(double value) {
        this.scaleY = value;
    }

    private final Document2 image;

    public final Document2 getImage() {
        return this.image;
    }

    private float left;

    public final float getLeft() {
        return this.left;
    }

    public final void setLeft(float value) {
        this.left = value;
    }

    private float top;

    public final float getTop() {
        return this.top;
    }

    public final void setTop(float value) {
        this.top = value;
    }

    private float right;

    public final float getRight() {
        return this.right;
    }

    public final void setRight(float value) {
        this.right = value;
    }

    private float bottom;

    public final float getBottom() {
        return this.bottom;
    }

    public final void setBottom(float value) {
        this.bottom = value;
    }

    private SizeF matrix = new SizeF();

    public final void setMatrix(SizeF value) {
        // A null value throws NullPointerException because copy is called on it.
        this.matrix = value.copy();
    }

    private boolean visible;

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    private int pageIndex;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    private Outline clip;

    public final Outline getClip() {
        return this.clip;
    }

    public final void setClip(Outline value) {
        this.clip = value;
    }

    public CdrPageState(HeaderProvider imagePage) {
        CdrImage image = TypeHelper.as(imagePage, CdrImage.class);
        if (image != null) {
            // A depth above 1 selects page 1: depth 3 gives 1, while depth 1 or 0 gives 0.
            this.firstPage = image.getHeader().getDepth() > 1 ? 1 : 0;
        } else {
            CdrPage page = TypeHelper.as(imagePage, CdrPage.class);
            if (page == null) {
                // Any other HeaderProvider type is rejected, so no state is built for it.
                throw new ArgumentException2("input image is not CdrImage or CdrImagePage");
            }
            // Format versions above 300 shift the page number by one
            if (imagePage.getHeader().getVersion() > 300) {
                // For example, version 310 with page number 2 gives 3, while version 300 keeps 2.
                this.firstPage = page.getPageNumber() + 1;
            } else {
                this.firstPage = page.getPageNumber();
            }
        }

        // Both branches keep the header as the document to render.
        this.image = imagePage.getHeader();
    }

    public final void render() {
        // Reset before each run so a repeated render starts from the same index.
        pageIndex = -1;
        NodeHandler handler = HandlerRegistry.getHandlerOrDefault(image);
        // With no handler nothing is drawn and pageIndex stays at -1.
        if (handler != null) {
            RenderOptions options = new RenderOptions();
            options.setPageNumber(firstPage);
            handler.handle(this, image, options);
        }
    }
}
