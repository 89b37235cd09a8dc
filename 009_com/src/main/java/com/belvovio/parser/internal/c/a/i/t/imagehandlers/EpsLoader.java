/*
 * Loads EPS content by parsing the base stream with a shared EpsPreviewLoader. When the render
 * state carries a tag, that state is pushed into the metadata, its header, and either its two
 * sections or its preview. If the state is also an EpsDictionary, its kind is copied onto the
 * result.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsBinaryDocument;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsDictionary;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsImage;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsMetadata;
import com.belvovio.parser.internal.eps.photoshop.EpsPreviewLoader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EpsLoader implements Loader {
    /**
     * One static parser instance is shared by every EpsLoader and every call to load.
     */
    public static final EpsPreviewLoader epsFactory = new EpsPreviewLoader();

    @Override
    public Image2 load(OffsetStream stream, RenderState state) {
        EpsMetadata image = epsFactory.load(stream.getBaseStream());
        if (state != null && state.getTag() != null)
            applyOptions(image, state);

        // The kind is copied only when CastTo returns a non-null EpsDictionary, and this step runs
        // even when the state has no tag.
        EpsDictionary dict = TypeHelper.CastTo(state, EpsDictionary.class);
        if (dict != null)
            image.setKind(dict.getKind());

        return image;
    }

    private static void applyOptions(EpsMetadata image, RenderState options) {
        image.applyState(options);
        if (image.getHeader() != null)
            image.getHeader().applyState(options);

        // Format 0 is handled as an EpsBinaryDocument with two optional sections; any other format
        // is handled as an EpsImage with an optional preview. A null section or preview is
        // skipped.
        if (image.getFormat() == 0) {
            EpsBinaryDocument doc = TypeHelper.CastTo(image, EpsBinaryDocument.class);
            if (doc.getFirstSection() != null)
                doc.getFirstSection().applyState(options);

            if (doc.getSecondSection() != null)
                doc.getSecondSection().applyState(options);
        } else {
            EpsImage img = TypeHelper.CastTo(image, EpsImage.class);
            if (img.getPreview() != null)
                img.getPreview().applyState(options);
        }
    }
}
