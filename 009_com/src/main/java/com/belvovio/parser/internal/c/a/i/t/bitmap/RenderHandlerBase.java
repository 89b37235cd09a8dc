/*
 * Adapts the Saver contract to stream-based rendering. save either unwraps a StreamWrapper to its
 * base Stream or runs the render inside a DeferredStream built over the OutputStream. Both paths
 * reach renderCore through renderToStream, so subclasses supply only renderCore.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.libs.media.imaging.core.deferred.DeferredStream;
import com.belvovio.parser.internal.libs.media.imaging.core.deferred.DeferredStreams;
import com.belvovio.parser.internal.libs.media.imaging.core.interop.StreamWrapper;
import com.belvovio.parser.internal.io2.Stream;

import java.io.OutputStream;

public abstract class RenderHandlerBase implements Saver {
    public abstract void renderCore(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds);

    public void renderToStream(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        renderCore(image, stream, optionsBase, bounds);
    }

    @Override
    public void save(final Image2 image, OutputStream output, final ImageOptionsBase options, final Rectangle2 bounds) {
        // A StreamWrapper already holds a Stream, so rendering goes straight to it without the
        // deferred adapter.
        if (output instanceof StreamWrapper) {
            renderToStream(image, ((StreamWrapper) output).getBaseStream(), options, bounds);
        } else {
            // Any other OutputStream is handed to DeferredStream, and rendering happens in the
            // onStream callback with the Stream that callback provides.
            DeferredStreams.run(new DeferredStream(output) {
                @Override
                public void onStream(Stream stream) {
                    RenderHandlerBase.this.renderToStream(image, stream, options, bounds);
                }
            });
        }
    }
}
