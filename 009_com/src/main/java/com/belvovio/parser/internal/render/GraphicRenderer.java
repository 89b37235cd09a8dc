/*
 * Lays out one page of a cached drawing as a canvas tree and returns the page size in points.
 * render sets the size first because drawContent reads it to place an optional solid fill and a
 * transformed canvas holding the source's elements. The source must be an Image2 at run time,
 * since it is cast to one for its size, data loading and background.
 */
package com.belvovio.parser.internal.render;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.lib.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.core.lib.imaging.impl.layout.BaseLayoutBuilder;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.CachedPagesProvider;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngFilterOptions;

public class GraphicRenderer extends BaseLayoutBuilder {

    private final CachedPagesProvider source;
    private final int mode;
    private PageSize size;
    /**
     * Fill color read from the options' palette, white until drawContent replaces it.
     */
    private Color2 colorMode = Color2.White;

    public GraphicRenderer(CachedPagesProvider source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    @Override
    public PageSize render(PageSettings cfg, Rectangle2 aoi) {
        PngFilterOptions gifOpts = this.getPart(PngFilterOptions.class, cfg);

        // page size including borders on both sides, converted at 96 dpi
        float width = (float) UnitConverter.pixelsToPointsAtDpi(cfg.getPageWidth() + cfg.getBorderX() * 2.0F, 96.0);
        // For example, a width of 800 px with a horizontal border of 10 px gives 820 px, which is
        // 615 points at 96 dpi (820 × 72 / 96).
        float height = (float) UnitConverter.pixelsToPointsAtDpi(cfg.getPageHeight() + cfg.getBorderY() * 2.0F, 96.0);
        this.size = new PageSize(width, height);
        this.drawContent(gifOpts, aoi);
        // Mode 1 skips the white background step, and every other mode applies it after the
        // content is drawn.
        if (mode != 1) {
            applyBackground(this.size, (Image2) source, Color2.White);
        }
        return this.size;
    }

    private void drawContent(PageSettings gifOpts, Rectangle2 aoi) {
        Canvas root = new Canvas();
        this.size.setCanvas(root);

        this.colorMode = new Color2(gifOpts.getPalette().toArgb());
        // && binds tighter than ||: mode 0 adds the fill only for a non-white palette color, mode
        // 1 adds it for any non-empty color including white, and other modes never add it.
        if (mode == 0 && Color2.opInequality(this.colorMode, Color2.White) || mode == 1 && !this.colorMode.isEmpty()) {
            CompositePath composite = CompositePath.fromBounds(new Rectangle3(0.0F, 0.0F, this.size.getWidth(), this.size.getHeight()));
            composite.setBrush(new SolidBrush(this.colorMode));
            root.addChild(composite);
        }

        Canvas draw = new Canvas();
        root.addChild(draw);

        Rectangle2 src = new Rectangle2(
                0, 0, ((Image2) source).getWidth(), ((Image2) source).getHeight());
        com.belvovio.parser.internal.c.a.i.t.rendering.ImageRenderer.applyViewTransform(draw,
                gifOpts.getPageWidth(), gifOpts.getPageHeight(),
                gifOpts.getBorderX(), gifOpts.getBorderY(),
                96.0F,
                RectangleF.fromRectangle(src),
                RectangleF.fromRectangle(aoi));

        RenderContext ctx = new RenderContext();
        ((Image2) source).loadData();
        ctx.applyElements(this.source);
        // Attaching the page renderer's root under draw puts the page content under the view
        // transform set above.
        draw.addChild(ctx.getPageRenderer().getRootElement());
    }
}
