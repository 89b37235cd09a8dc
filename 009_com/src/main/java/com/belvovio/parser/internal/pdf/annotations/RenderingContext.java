/*
 * Bundles what is needed to render one region of a page: the page, image resources, region bounds,
 * canvas size, color options, scale, transform matrix, clipping flag and a content operator state.
 * Every value is supplied once by the package-private constructor. Only bounds, resources and
 * scale are readable from outside.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.render.devices.Resolution;
import java.util.logging.Logger;

public final class RenderingContext {
    private static final Logger logger = LoggerFactory.getLogger(RenderingContext.class.getName());

    private PdfRectangle bounds;
    private Resolution canvasSize;

    public PdfRectangle getBounds() {
        return bounds;
    }

    private ImageResource resources;

    public ImageResource getResources() {
        return resources;
    }

    private StepOptions colorSpace;
    private PdfPage parent;
    int index = 0;
    private float scale;
    public float getScale() {
        return scale;
    }
    /**
     * The Matrix created here is always replaced by the constructor argument, which may differ
     * from it or be null.
     */
    private Matrix transform = new Matrix();
    private boolean clipping;
    private ContentOperator state;

    RenderingContext(PdfPage parent, ImageResource resources, double left, double bottom, double width, double height, int screenWidth, int screenHeight, StepOptions colorSpace, float scale, Matrix transfrom, boolean clipping, ContentOperator state) {
        // Bounds run from the lower-left corner to that corner plus the size. For example, left
        // 10, bottom 20, width 100, height 50 gives (10, 20) to (110, 70).
        this.bounds = new PdfRectangle(left, bottom, left + width, bottom + height);
        this.resources = resources;
        this.canvasSize =  new Resolution(screenWidth, screenHeight);
        this.colorSpace = colorSpace;
        this.parent = parent;
        this.scale = scale;
        this.transform = transfrom;
        this.clipping = clipping;
        this.state = state;
    }
}
