/*
 * Draws a page onto an image. Scales come from the margin options, and the image is resized when
 * either scale differs from 1. A Graphics over the image is then configured, filled with the
 * background and handed to computeFitScale inside a begin/end update pair.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.core.api.imaging.Image;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.c.a.i.tiffoptions.MarginOptions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;

public final class PageRenderer
{
    public static void render(PageSize page, Image image, MarginOptions margin)
    {
        float scaleW = 1, scaleH = 1;
        // Values kept when margin is null: scale 1, antialias 4, hint mode 0 and an empty
        // background colour.
        int aa = 4, ht = 0;
        Color2 bg = Color2.getEmpty();

        if (margin != null)
        {
            // A positive explicit scale wins; otherwise a positive target page width gives page
            // width over image width, so 800 for a 400-pixel image yields 2.
            if (margin.getScaleX() > 0)
            {
                scaleW = margin.getScaleX();
            }
            else if (margin.getPageWidth() > 0)
            {
                scaleW = margin.getPageWidth() / image.getWidth();
            }
            if (margin.getScaleY() > 0)
            {
                scaleH = margin.getScaleY();
            }
            else if (margin.getPageHeight() > 0)
            {
                scaleH = margin.getPageHeight() / image.getHeight();
            }
            margin.getBackgroundColor().copyTo(bg);
            aa = margin.getSmoothingMode();
            ht = margin.getTextRenderingHint();
        }
        GraphicsRenderer renderer = new GraphicsRenderer();
        // For example, a 101-pixel width at scale 0.5 gives 50.5, which half-even rounding turns
        // into 50.
        if (scaleW != 1.0f || scaleH != 1.0f)
        {
            // Apply scaling by resizing the image.
            image.resize(TypeHelper.castToInt(MathHelper.roundHalfEven(image.getWidth() * scaleW)), TypeHelper.castToInt(MathHelper.roundHalfEven(image.getHeight() * scaleH)));
        }
        Graphics gx = new Graphics(image);
        gx.setAntialias(aa);
        gx.setHintMode(ht);
        gx.setOriginY(7);
        gx.setOriginX(4);
        gx.beginUpdate();
        try
        {
            gx.drawPath(bg);
            // The target area is the page's pixel size multiplied by the same scales that were
            // applied to the image.
            renderer.computeFitScale(page, new SizeF(page.getSize().getWidth(), page.getSize().getHeight()), gx, 0, 0, page.getWidthPixels() * scaleW, page.getHeightPixels() * scaleH);
        }
        finally
        {
            // Runs even if drawing throws, so every beginUpdate is matched by an endUpdate.
            gx.endUpdate();
        }
    }
}
