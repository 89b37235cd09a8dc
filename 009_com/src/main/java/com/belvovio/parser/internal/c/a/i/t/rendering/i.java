/*
 * Lays out an SVG image as one page, sized to the requested content size plus twice the margin.
 * The page size is stored before the layout runs because the layout reads it for the background
 * rectangle. The layout attaches a root frame to the page, may add a background brush, then places
 * an inner frame holding the SVG content, which is scaled and clipped by settings at 96 dpi. After
 * the layout, a shared static helper is called with the page, the image and fxR.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.graphics.an;
import com.belvovio.parser.internal.c.a.i.tiffoptions.D;
import com.belvovio.parser.internal.c.a.i.tiffoptions.y;
import com.belvovio.parser.internal.c.a.i.t.element.A;
import com.belvovio.parser.internal.c.a.i.t.element.e;
import com.belvovio.parser.internal.io.o;
import com.belvovio.parser.internal.bitmap.v;

public class i extends com.belvovio.parser.internal.c.a.i.t.aM.a_2 {
    private final com.belvovio.parser.internal.c.a.i.ff.svg.c svgImage;
    private final int mode;

    private com.belvovio.parser.internal.c.a.i.t.iB.d pageSize;
    private com.belvovio.parser.internal.c.a.i.t.iq.c background = com.belvovio.parser.internal.c.a.i.t.iq.c.fxR;

    public i(com.belvovio.parser.internal.c.a.i.ff.svg.c svgImage, int mode) {
        this.svgImage = svgImage;
        this.mode = mode;
    }

    @Override
    public com.belvovio.parser.internal.c.a.i.t.iB.d a(D settings, am clip) {
        // The result is discarded and the settings are then cast to y, so settings of any other
        // type fail with a ClassCastException.
        a(y.class, settings);
        pageSize = new com.belvovio.parser.internal.c.a.i.t.iB.d(
            (float) o.e(settings.bYr() + settings.bYo() * 2F),
            (float) o.e(settings.bYq() + settings.bYp() * 2F));
        layout((y) settings, clip);
        // Runs after the layout has attached the root frame to the page.
        com.belvovio.parser.internal.c.a.i.t.aM.a_2.a(pageSize, svgImage, com.belvovio.parser.internal.c.a.i.t.iq.c.fxR);
        return pageSize;
    }

    private void layout(y rendererSettings, am clip) {
        A rootFrame = new A();
        pageSize.b(rootFrame);
        background = new com.belvovio.parser.internal.c.a.i.t.iq.c(rendererSettings.bDC().WX());

        if (mode == 0 && com.belvovio.parser.internal.c.a.i.t.iq.c.d(background, com.belvovio.parser.internal.c.a.i.t.iq.c.fxR)
                || mode == 1 && !background.f()) {
            e backgroundBrush = e.e(new v(0F, 0F, pageSize.b(), pageSize.f()));
            backgroundBrush.b(new com.belvovio.parser.internal.c.a.i.t.iq.o(background));
            rootFrame.b(backgroundBrush);
        }

        com.belvovio.parser.internal.c.a.i.t.fe.a_2 svgPage = svgImage.bTF();
        // The cnL size is preferred and cnN is used only when it is null.
        com.belvovio.parser.internal.c.a.i.t.iB.d contentSize = svgPage.cnL() == null ? svgPage.cnN() : svgPage.cnL();
        A imageFrame = new A();
        rootFrame.b(imageFrame);
        an imageRect = new an(0F, 0F, (float) o.d(contentSize.g(), 96.0), (float) o.d(contentSize.h(), 96.0));

        // Fits the content rectangle into the requested size and margins at 96 dpi, limited by the
        // clip.
        a_2.a(imageFrame, rendererSettings.bYr(), rendererSettings.bYq(), rendererSettings.bYo(), rendererSettings.bYp(), 96F, imageRect, an.l(clip));
        imageFrame.b(contentSize.zv(0));
    }
}
