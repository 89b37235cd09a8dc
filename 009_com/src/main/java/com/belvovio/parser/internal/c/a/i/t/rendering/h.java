/*
 * Turns a raster image into a one-page drawing layout whose page is the requested content size
 * plus a margin on each side. The public method computes the page size first and stores it, then
 * the private layout reads that size. The layout builds a root frame whose transform scales source
 * pixels to the requested size and shifts them by the margin. It may add a solid background shape,
 * then encodes the whole source image into bytes and adds it as a single image element. The page
 * size and background fields are overwritten on every call.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.ak;
import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.graphics.an;
import com.belvovio.parser.internal.c.a.i.tiffoptions.D;
import com.belvovio.parser.internal.c.a.i.tiffoptions.t;
import com.belvovio.parser.internal.c.a.i.tiffoptions.y;
import com.belvovio.parser.internal.c.a.i.t.element.A;
import com.belvovio.parser.internal.c.a.i.t.element.M;
import com.belvovio.parser.internal.c.a.i.t.element.e;
import com.belvovio.parser.internal.c.a.i.t.element.f;
import com.belvovio.parser.internal.io.o;
import com.belvovio.parser.internal.bitmap.n;
import com.belvovio.parser.internal.bitmap.u;
import com.belvovio.parser.internal.bitmap.z;

/**
 * Constructs drawing layout based on raster image source.
 */
public class h extends com.belvovio.parser.internal.c.a.i.t.aM.a_2 {
    private final ak sourceImage;
    private final int mode;

    /**
     * Assigned by the public method before the layout runs, because the layout reads it to get the
     * page scale and the background shape size.
     */
    private com.belvovio.parser.internal.c.a.i.t.iB.d pageSize;
    /**
     * Starts as the fxR value and is replaced from the renderer settings during each layout.
     */
    private com.belvovio.parser.internal.c.a.i.t.iq.c background = com.belvovio.parser.internal.c.a.i.t.iq.c.fxR;

    /**
     * Constructs a new instance of the {@code h} object.
     *
     * @param sourceImage The source raster image.
     * @param mode        The drawing mode.
     */
    public h(ak sourceImage, int mode) {
        // Rejecting a null source here lets the layout read the image width and height without
        // further checks.
        if (sourceImage == null) {
            throw new com.belvovio.parser.internal.core.t.Exceptions.d("sourceImage");
        }
        this.sourceImage = sourceImage;
        this.mode = mode;
    }

    /**
     * Constructs a layout of the document and returns its page size.
     *
     * @param settings The rendering settings.
     * @param clip     The content clip.
     * @return Page size.
     */
    @Override
    public com.belvovio.parser.internal.c.a.i.t.iB.d a(D settings, am clip) {
        y rendererSettings = a(y.class, settings);

        // Each side's margin is counted twice, so a width of 800 with margin 10 gives 820 before
        // the conversion with the factor 96.
        float pageWidthPoints = (float) o.d(settings.bYr() + settings.bYo() * 2F, 96.0);
        float pageHeightPoints = (float) o.d(settings.bYq() + settings.bYp() * 2F, 96.0);

        pageSize = new com.belvovio.parser.internal.c.a.i.t.iB.d(pageWidthPoints, pageHeightPoints);
        // Runs only after the page size is stored, since the layout reads that field.
        layout(rendererSettings);

        return pageSize;
    }

    private void layout(y rendererSettings) {
        float sourceWidth = sourceImage.getWidth();
        float sourceHeight = sourceImage.getHeight();

        background = new com.belvovio.parser.internal.c.a.i.t.iq.c(rendererSettings.bDC().WX());

        A rootFrame = new A();

        an sourceRect = new an(0F, 0F, sourceWidth, sourceHeight);

        // Maps source pixels to the requested content size; a 400-pixel-wide source drawn at width
        // 800 gives a scale of 2.
        float frameScaleX = rendererSettings.bYr() / sourceRect.getWidth();
        float frameScaleY = rendererSettings.bYq() / sourceRect.getHeight();
        rootFrame.c(new com.belvovio.parser.internal.c.a.i.t.iq.j(frameScaleX, 0F, 0F, frameScaleY, 0F, 0F));
        rootFrame.csd().b(-sourceRect.getX(), -sourceRect.getY(), 0);
        // The margin is divided by the frame scale, so with margin 10 and scale 2 the shift is 5
        // source units, which the scale turns back into 10.
        rootFrame.csd().b(rendererSettings.bYo() / frameScaleX, rendererSettings.bYp() / frameScaleY, 0);

        float pageScaleX = pageSize.b() / pageSize.g();
        float pageScaleY = pageSize.f() / pageSize.h();
        rootFrame.csd().a(pageScaleX, pageScaleY);

        pageSize.b(rootFrame);

        // The background is added only in mode 0 when it compares equal to fxR, or in mode 1 when
        // f() is false; any other mode never adds it.
        if (mode == 0 && com.belvovio.parser.internal.c.a.i.t.iq.c.d(background, com.belvovio.parser.internal.c.a.i.t.iq.c.fxR)
                || mode == 1 && !background.f()) {
            A backgroundFrame = new A();
            e backgroundBrush = new e();
            backgroundBrush.b(new com.belvovio.parser.internal.c.a.i.t.iq.o(background));

            f shape = new f();
            backgroundFrame.c(new com.belvovio.parser.internal.c.a.i.t.iq.j());
            // A closed quad over the full page extent given by g() and h(), starting at the
            // origin.
            shape.c(
                new n[] {
                    new n(0F, 0F),
                    new n(0F, pageSize.h()),
                    new n(pageSize.g(), pageSize.h()),
                    new n(pageSize.g(), 0F)
                }
            );

            backgroundBrush.b(shape);
            backgroundFrame.b(backgroundBrush);
            // Added before the image element, so it comes first among the root frame's children.
            rootFrame.b(backgroundFrame);
        }

        // Sized in source pixels, because the root frame transform does the scaling.
        u targetRect = new u(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        writeImage(rootFrame, rootFrame.csd(), targetRect, sourceImage);
    }

    private static void writeImage(com.belvovio.parser.internal.c.a.i.t.element.D result,
            com.belvovio.parser.internal.c.a.i.t.iq.j transform, u targetRect, ak imageToDraw) {
        byte[] imageData;
        // Disposed in finally even if encoding fails; the bytes are copied out with toArray before
        // disposal.
        com.belvovio.parser.internal.c.a.i.y.io.d memoryStream = new com.belvovio.parser.internal.c.a.i.y.io.d();
        try {
            t save = new t();
            imageToDraw.hu(false);
            imageToDraw.a(memoryStream, save, imageToDraw.bDr());
            imageData = memoryStream.toArray();
        } finally {
            memoryStream.dispose();
        }

        result.b(new M(new n(targetRect.k(), targetRect.l()), new z(targetRect.j(), targetRect.c()), imageData));
    }
}
