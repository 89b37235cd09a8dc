package com.belvovio.parser.internal.c.a.i.t.aI;

import com.belvovio.parser.internal.graphics.K;
import com.belvovio.parser.internal.graphics.M;
import com.belvovio.parser.internal.graphics.af;
import com.belvovio.parser.internal.graphics.al;
import com.belvovio.parser.internal.graphics.am;
import com.belvovio.parser.internal.c.a.i.t.bitmap.e;
import com.belvovio.parser.internal.imaging.pixels.aJ;
import com.belvovio.parser.internal.imaging.pixels.aK;
import com.belvovio.parser.internal.imaging.pixels.aL;
import com.belvovio.parser.internal.annotation.appearance.G;
import com.belvovio.parser.internal.annotation.appearance.I;
import com.belvovio.parser.internal.annotation.appearance.i;
import com.belvovio.parser.internal.c.a.i.t.util2.T;

/**
 * Provides functionality for rendering layers.
 */

public class b extends a_2 {
    private final al rawSettings;
    private final M callback;
    private final I layer;

    /**
     * Instantiates an instance of this class.
     *
     * @param image       Current image.
     * @param rawSettings Used for raw data reading.
     * @param callback    Used if reading raw data.
     * @param layer       The layer.
     */
    public b(com.belvovio.parser.internal.c.a.i.t.eC.b image, al rawSettings, M callback, I layer) {
        super(image);

        this.rawSettings = rawSettings;
        this.callback = callback;
        this.layer = layer;
    }

    /**
     * Returns current layer object.
     *
     * @return Instance of current layer.
     */
    public final I bZi() {
        return layer;
    }

    /**
     * Returns callback object used in case of RAW data reading.
     *
     * @return Instance of processing data callback.
     */
    public final M bZj() {
        return callback;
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
        // b is final, so subclasses can change this entry point but not the rendering itself.
        b(index, selection, output, outputOffset, sourceOffset);
    }

    /**
     * Renders the layer with respect to its modes.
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
        // index must be within bZh().ciD(), or an ArrayIndexOutOfBoundsException is thrown.
        I currentLayer = bZh().ciD()[index];

        // Layer bounds are first limited to the image canvas of ciH() g() by f(), then to the
        // selection.
        am objectBounds = am.a(
            new am(currentLayer.y(), currentLayer.x(), currentLayer.getWidth(), currentLayer.getHeight()),
            new am(0, 0, bZh().ciH().g(), bZh().ciH().f()));

        am sourceRect = am.a(objectBounds, selection);
        e.a_2 source = new e.a_2(currentLayer, sourceRect, resultOffset, selection);
        // Without a callback, pixels are composited into result. With one, the raw path gets
        // objectBounds, which is not narrowed by the selection.
        if (callback == null) {
            // When sourceRect.a() is false, nothing is written to result.
            if (!sourceRect.a()) {
                return;
            }

            K[] processors = {
                new i(source, selection, currentLayer.E(), currentLayer.cjE(), new af(-T.b(0, selection.aoF()), -T.b(0, selection.aoH()))),
                new aK(result)};
            G chain = new G(processors);

            // The processors run in order: the layer processor i first, then aK, which writes into
            // result.
            aL.a(selection, new aJ(result, chain));
        } else {
            currentLayer.a(objectBounds, rawSettings, callback);
        }
    }
}
