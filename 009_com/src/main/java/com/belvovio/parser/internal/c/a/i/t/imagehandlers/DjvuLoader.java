/*
 * Loads a DjVu image by building a DjvuImage over the base stream rather than the OffsetStream
 * wrapper, passing the render state through unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;

public class DjvuLoader implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        return new DjvuImage(stream.getBaseStream(), state);
    }
}
