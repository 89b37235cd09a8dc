/*
 * Loads WebP images by passing the base stream, the render state and the context inherited from
 * ContextHolder to WebPImage.load, and returns its result unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.api.imaging.ff.webp.WebPImage;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextHolder;

public class WebpImageLoader extends ContextHolder implements ImageLoader {
    @Override
    public Image2 load(OffsetStream offsetStream, RenderState renderState) {
        return WebPImage.load(offsetStream.getBaseStream(), renderState, this.getContext());
    }
}
