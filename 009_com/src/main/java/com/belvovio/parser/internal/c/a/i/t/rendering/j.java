package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.ag;
import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.graphics.an;
import com.belvovio.parser.internal.graphics.ay;
import com.belvovio.parser.internal.c.a.i.tiffoptions.G;
import com.belvovio.parser.internal.c.a.i.tiffoptions.n;
import com.belvovio.parser.internal.c.a.i.t.element.A;
import com.belvovio.parser.internal.c.a.i.t.element.D;
import com.belvovio.parser.internal.c.a.i.t.element.e;
import com.belvovio.parser.internal.io.o;
import com.belvovio.parser.internal.bitmap.v;

/**
 * Constructs drawing layout based on WMF source.
 */
public class j extends com.belvovio.parser.internal.c.a.i.t.aM.a_2 {
    /**
     * Builds a page layout from a WMF source. Record playback starts at an index taken from the
     * settings.
     */
    private final com.belvovio.parser.internal.c.a.i.ff.wmf.a_2 wmfImage;
    private final int mode;

    private com.belvovio.parser.internal.c.a.i.t.iB.d pageSize;
    private com.belvovio.parser.internal.c.a.i.t.iq.c background = com.belvovio.parser.internal.c.a.i.t.iq.c.fxR;

    /**
     * Constructs a new instance of the {@code j} object.
     *
     * @param wmfImage Source WMF image.
     * @param mode     The drawing mode.
     */
    public j(com.belvovio.parser.internal.c.a.i.ff.wmf.a_2 wmfImage, int mode) {
        this.wmfImage = wmfImage;
        this.mode = mode;
    }

    /**
     * Renders the image on the specified graphics.
     *
     * @param graphics   The graphics to draw.
     * @param image      The WMF image.
     * @param clip       The content clip.
     * @param startIndex The start record index to render.
     */
    public static void a(D graphics, com.belvovio.parser.internal.c.a.i.ff.wmf.a_2 image, ay clip, int startIndex) {
        // Plays the records from startIndex and appends the resulting recording to graphics.
        graphics.b(a(image, clip, startIndex).cah());
    }

    /**
     * Renders the metafile and returns the graphics recording.
     *
     * @param image      The metafile to render.
     * @param clip       The content clip.
     * @param startIndex The start record index to render.
     * @return The graphics recording.
     */
    public static com.belvovio.parser.internal.c.a.i.t.ao.a_2 a(com.belvovio.parser.internal.c.a.i.ff.wmf.a_2 image,
            ay clip, int startIndex) {
        // The recorder is built from the image header; records before startIndex are not played.
        com.belvovio.parser.internal.c.a.i.t.cA.d recorder = new com.belvovio.parser.internal.c.a.i.t.cA.d(image.bUq());
        new com.belvovio.parser.internal.c.a.i.t.gp.b(image, recorder, startIndex).d();
        return recorder;
    }

    /**
     * Constructs a layout of the document and returns its page size.
     *
     * @param settings The rendering settings.
     * @param clip     The content clip.
     * @return Page size.
     */
    @Override
    public com.belvovio.parser.internal.c.a.i.t.iB.d a(com.belvovio.parser.internal.c.a.i.tiffoptions.D settings, am clip) {
        n rendererSettings = a(n.class, settings);
        pageSize = new com.belvovio.parser.internal.c.a.i.t.iB.d(
            (float) o.d(settings.bYr() + settings.bYo() * 2F, 96.0),
            (float) o.d(settings.bYq() + settings.bYp() * 2F, 96.0));
        layout(rendererSettings, clip);
        // In mode 1 this final step is skipped and only the layout is built.
        if (mode != 1) {
            com.belvovio.parser.internal.c.a.i.t.aM.a_2.a(pageSize, wmfImage, com.belvovio.parser.internal.c.a.i.t.iq.c.fxR);
        }
        return pageSize;
    }

    private void layout(n rendererSettings, am clip) {
        com.belvovio.parser.internal.c.a.i.t.gl.a_2 header = wmfImage.bUq();
        A rootFrame = new A();
        pageSize.b(rootFrame);

        background = new com.belvovio.parser.internal.c.a.i.t.iq.c(rendererSettings.bDC().WX());

        if (mode == 0 && com.belvovio.parser.internal.c.a.i.t.iq.c.d(background, com.belvovio.parser.internal.c.a.i.t.iq.c.fxR)
                || mode == 1 && !background.f()) {
            e backgroundBrush = e.e(new v(0F, 0F, pageSize.b(), pageSize.f()));
            backgroundBrush.b(new com.belvovio.parser.internal.c.a.i.t.iq.o(background));
            rootFrame.b(backgroundBrush);
        }

        A imageFrame = new A();
        rootFrame.b(imageFrame);
        an imageRect = an.l(header.cqb().bZf());
        // When header.j() is true, the origin becomes ag.bED() and the size from bFj() is kept.
        if (header.j()) {
            imageRect = new an(ag.bED(), imageRect.bFj());
        }

        an clippedPicture = an.l(header.cqb().A(an.l(clip)));
        a_2.a(imageFrame, rendererSettings.bYr(), rendererSettings.bYq(), rendererSettings.bYo(), rendererSettings.bYp(), 96F, imageRect, clippedPicture.bFk());

        com.belvovio.parser.internal.c.a.i.t.cA.d recorder = new com.belvovio.parser.internal.c.a.i.t.cA.d(header);

        // Without G settings, playback starts at record 0; otherwise bWK() supplies the start
        // index.
        G pageSettings = com.belvovio.parser.internal.c.a.i.t.om.c.a(rendererSettings, G.class);
        int pageNumber = pageSettings != null ? pageSettings.bWK() : 0;
        new com.belvovio.parser.internal.c.a.i.t.gp.b(wmfImage, recorder, pageNumber).d();
        // Playback must finish before the recording is attached, or the frame gets an incomplete
        // drawing.
        imageFrame.b(recorder.cah());
    }
}
