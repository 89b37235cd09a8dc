/*
 * EPS saver whose only render method throws NotImplementedException2 on every call, so it never
 * writes to the stream.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.api.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.io2.Stream;

public class EpsExporter extends RenderHandlerBase {
    @Override
    public void renderCore(Image2 rasterImage, Stream stream, ImageOptionsBase imageOptions, Rectangle2 pageClip) {
        // The image, stream, options and clip are all ignored.
        throw new NotImplementedException2("EPS format is currently not supported for export to");
    }
}
