/*
 * Converts a WMF stream into an Image2 and copies the render state's tag onto the result.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.support.wmfconvert.WmfConvertImage;

class WmfImageLoader implements ImageLoader {
    WmfImageLoader() {
    }

    @Override
    public Image2 load(OffsetStream offsetStream, RenderState renderState) {
        Image2 image;
        // The conversion runs under the stream's sync root, so other users of the same stream
        // cannot move its position during the read.
        synchronized (offsetStream.getSyncRoot()) {
            image = new WmfConvertImage(offsetStream.getBaseStream()).toImage();
        }
        // The tag is copied only when both the render state and its tag are non-null; otherwise
        // the image keeps the tag the conversion gave it.
        if (renderState != null && renderState.getTag() != null) {
            image.setTag(renderState.getTag());
        }
        return image;
    }
}
