/*
 * Decodes a DNG raw image into a DngImage while holding the stream's sync root, so no other code
 * locking that root can move the stream during the load. A RawPlane is pointed at the base stream.
 * DngImage.decodeRaw then fills the plane, decoder context and color profile, and the plane's mode
 * records whether decoding succeeded. Those three results, together with load options built around
 * the new image, initialize it.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.dng.DngImage;
import com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext;
import com.belvovio.parser.internal.dng.demosaic.ColorProfile;
import com.belvovio.parser.internal.dng.demosaic.RawPlane;
import com.belvovio.parser.internal.engine.media.imaging.impl.loadoptions.DngLoadOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.media.imaging.impl.sources.StreamSource;
import com.belvovio.parser.internal.graphics.rendering.FontMetrics2;

public class DngLoader implements Loader {
    @Override
    public Image2 load(OffsetStream stream, RenderState options) {
        synchronized (stream.getSyncRoot()) {
            // load plane
            stream.seek(0, 0);
            StreamSource source = new StreamSource(stream.getBaseStream());
            RawPlane plane = new RawPlane();
            plane.getSettings().setSource(source);
            // some default values
            DecoderContext decoderContext = new DecoderContext();
            ColorProfile colorProfile = new ColorProfile();
            // try decode RAW
            stream.seek(0L, 0);
            // One-element arrays serve as out parameters: decodeRaw may replace any element, so
            // the locals are read back from the arrays afterwards.
            RawPlane[] planeArray = {plane};
            DecoderContext[] decoderContextArray = { decoderContext };
            ColorProfile[] colorProfileArray = { colorProfile };
            boolean isDecoded = DngImage.decodeRaw(stream, options,
                    planeArray,
                    decoderContextArray,
                    colorProfileArray);
            plane = planeArray[0];
            decoderContext = decoderContextArray[0];
            colorProfile = colorProfileArray[0];

            // Mode 1 marks a decoded plane and mode 0 an undecoded one. The image is built in both
            // cases; a failed decode throws nothing here.
            if (isDecoded)
                plane.getSettings().setMode(1);
            else
                plane.getSettings().setMode(0);

            DngImage dng = new DngImage();
            // The tag is copied only when a state is given and it actually carries a tag.
            if (options != null && options.getTag() != null)
                dng.setTag(options.getTag());

            DngLoadOptions dngOptions = new DngLoadOptions(dng);
            dngOptions.setFontMetrics(TypeHelper.CastTo(options, FontMetrics2.class));
            dng.initialize(plane, decoderContext, colorProfile, dngOptions);

            return dng;
        }
    }
}
