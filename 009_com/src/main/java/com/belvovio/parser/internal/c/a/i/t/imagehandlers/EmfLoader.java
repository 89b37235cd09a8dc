/*
 * Loads an EMF metafile under the stream's sync root. An EmfRecordReader builds the image from the
 * OffsetStream, and any tag on the render state is copied onto the result.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.emf.EmfImage;
import com.belvovio.parser.internal.binarywriter.EmfRecordReader;

public class EmfLoader implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        synchronized (stream.getSyncRoot()) {
            EmfRecordReader reader = new EmfRecordReader(stream);
            // The cast requires buildMetafile to return an EmfImage; any other type raises
            // ClassCastException.
            EmfImage image = (EmfImage) reader.buildMetafile();
            if (state != null && state.getTag() != null)
                image.setTag(state.getTag());
            return image;
        }
    }
}
