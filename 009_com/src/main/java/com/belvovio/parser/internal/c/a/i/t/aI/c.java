package com.belvovio.parser.internal.c.a.i.t.aI;

import com.belvovio.parser.internal.graphics.K;
import com.belvovio.parser.internal.graphics.M;
import com.belvovio.parser.internal.graphics.af;
import com.belvovio.parser.internal.graphics.al;
import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.core.t.Exceptions.r;
import com.belvovio.parser.internal.c.a.i.t.bitmap.e;
import com.belvovio.parser.internal.imaging.pixels.aJ;
import com.belvovio.parser.internal.imaging.pixels.aK;
import com.belvovio.parser.internal.imaging.pixels.aL;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.f;
import com.belvovio.parser.internal.c.a.i.t.layout.l;
import com.belvovio.parser.internal.annotation.appearance.G;
import com.belvovio.parser.internal.annotation.appearance.i;
import com.belvovio.parser.internal.annotation.appearance.p;
import com.belvovio.parser.internal.c.a.i.t.util2.z;

/**
 * Represents methods to render texts.
 */

public class c extends a_2 {
    private final al rawSettings;
    private final M callback;

    /**
     * Instantiates an instance of current class.
     *
     * @param image       Current image.
     * @param rawSettings Used for raw data reading.
     * @param callback    Used if reading raw data.
     */
    public c(com.belvovio.parser.internal.c.a.i.t.eC.b image, al rawSettings, M callback) {
        super(image);

        this.rawSettings = rawSettings;
        this.callback = callback;
    }

    /**
     * Reads the rectangle which is drawn on the source image and puts it to output image.
     *
     * @param index        0-based index of object to render.
     * @param selection    The selection area on the source image.
     * @param output       Output image.
     * @param outputOffset Offset to be taken account when reading the rectangle.
     * @param sourceOffset Offset to be taken account when reading the rectangle.
     */
    public void a(
        int index,
        am selection,
        com.belvovio.parser.internal.c.a.i.t.eD.a_2 output,
        af outputOffset,
        af sourceOffset) {
        b(index, selection, output, outputOffset, sourceOffset);
    }

    /**
     * Renders the text with respect to its modes.
     *
     * @param index        0-based index of object to render.
     * @param selection    The selection area on the source image.
     * @param result       Result image.
     * @param resultOffset Offset to be taken account when reading the rectangle.
     * @param sourceOffset Offset to be taken account when reading the rectangle.
     */
    public final void b(
        int index,
        am selection,
        com.belvovio.parser.internal.c.a.i.t.eD.a_2 result,
        af resultOffset,
        af sourceOffset) {
        p text = (p) bZh().ciD()[index];

        String strText = text.d();
        if (z.b(z.c(strText))) {
            return;
        }

        if (z.f(strText, '\r', '\u0003').length == 0) {
            return;
        }

        boolean shouldDispose = true;
        f raster = text.cjk();
        try {
            if (raster == null) {
                l renderer = new l(text, rawSettings);
                raster = renderer.hX(false);

                text.b(raster);
            }

            am objectBounds = am.a(
                am.a(
                    new am(text.y(), text.x(), raster.getWidth(), raster.getHeight()),
                    new am(0, 0, bZh().ciH().g(), bZh().ciH().f())),
                selection);

            if (callback == null) {
                if (objectBounds.a()) {
                    e.a_2 source = new e.a_2(raster, text, selection);
                    K[] processors = {
                        new i(source, selection, text.E(), text.F()),
                        new aK(result)};
                    G chain = new G(processors);

                    aL.a(selection, new aJ(result, chain));
                }
            } else {
                text.a(new am(text.y(), text.x(), raster.getWidth(), raster.getHeight()), rawSettings, callback);
            }

            shouldDispose = false;
        } finally {
            if (shouldDispose) {
                text.b((f) null);
                if (raster != null) {
                    try {
                        raster.dispose();
                    } catch (r e) {
                        // Ignore disposing errors.
                    }
                }
            }
        }
    }
}
