/*
 * Fills with a tile rasterized from the style's pattern shape, which the style's getMatrix
 * returns. On the first call the shape is drawn into a page, and the page is painted into a
 * bitmap. That bitmap's raw data is stored as the style's only segment, and the brush is built
 * through renderToCanvas. Later calls find the segment and go straight to BaseFillRenderer.render.
 * The stored segment lives in the renderer's private style copy, so each instance keeps its own.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.common.api.imaging.engine.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.common.api.imaging.engine.paint.Matrix;
import com.belvovio.parser.internal.common.api.imaging.engine.painting.PaintEngine;
import com.belvovio.parser.internal.c.a.i.t.readers.BitmapConverter;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.RendererFactory;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;

public class PatternFillRenderer extends BaseFillRenderer {

    private final MatrixHolder holder;

    public PatternFillRenderer(TextureStyle style, com.belvovio.parser.internal.common.api.imaging.Matrix colorProfile, Resolution context, MatrixHolder holder) {
        super(style, colorProfile, context);
        this.holder = holder;
    }

    @Override
    public Brush render(RectangleF bounds) {
        // A non-null but empty segment array also takes this path, and the base render then
        // returns null.
        if (this.style.getSegments() != null) {
            return super.render(bounds);
        }

        // Rasterize the pattern shape once and store it as the texture segment.
        ImageBase bitmap = this.buildTileBitmap(this.style.getMatrix());
        try {
            // Storing the raw data means later calls skip rasterizing while the segments stay set.
            this.style.setSegments(new FillSpec[]{BitmapConverter.toRawData(bitmap)});
            return renderToCanvas(bitmap, bounds);
        } finally {
            bitmap.dispose();
        }
    }

    private static ImageBase createPatternBitmap(PageSize patternPage) {
        // The bitmap is one pixel smaller than the page in each direction.
        Bitmap bitmap = new Bitmap(patternPage.getWidthPixels() - 1, patternPage.getHeightPixels() - 1);
        GraphicsContext context = GraphicsContext.create(bitmap);

        try {

            context.setAntialias(4);
            context.setInterpolation(3);
            Bounds bounds = patternPage.getSize();


            PaintEngine paintEngine = new PaintEngine();
            paintEngine.render(patternPage, bounds, context, -1.0F, -1.0F, bounds.getWidth(), bounds.getHeight());

        } finally {
            // The graphics context is disposed even if painting throws. The bitmap is returned to
            // the caller, which must dispose it.
            context.dispose();
        }

        return bitmap;
    }

    private <TSpec> PageSize renderPaint(TSpec spec, RectangleF bounds) {
        // The page size is the absolute bounds size converted from pixels to points at 1 dpi, and
        // scaleX and scaleY map bounds units onto that page.
        PageSize page = new PageSize((float) UnitConverter.pixelsToPointsAtDpi(MathHelper.abs(bounds.getWidth()), 1.0), (float) UnitConverter.pixelsToPointsAtDpi(MathHelper.abs(bounds.getHeight()), 1.0));
        float scaleX = page.getWidth() / bounds.getWidth();
        float scaleY = page.getHeight() / bounds.getHeight();

        // Map the shape bounds onto the page, flipping the Y axis.
        Matrix matrix = new Matrix();
        // For bounds (10, 20, 100, 50), this translates by (-10, -70) so the bottom edge at y = 70
        // lands on 0. The negative y scale then sends the top edge at y = 20 to the page height.
        matrix.translate(-bounds.getX(), -bounds.getY() - bounds.getHeight(), 1);
        matrix.scale(scaleX, -scaleY, 1);

        // The order matters: the mapping matrix goes in first, the shape's renderer then draws
        // into the page renderer, styles are applied, and only then is the result added to the
        // page.
        PageRenderer renderer = new PageRenderer(this.context, this.holder);
        renderer.addGeometry(matrix);
        RendererFactory.getRenderer(spec).render(renderer);
        renderer.applyStyles();

        page.addChild(renderer.getResult());
        return page;
    }

    private ImageBase buildTileBitmap(Shape2 shape) {
        return createPatternBitmap(this.renderPaint(shape, shape.getBounds()));
    }
}
