/*
 * Exports a single raster image as JPEG 2000 by filling in the ImageRendererBase hooks.
 * beginExport checks the options before anything is written. writeImage then passes the image, the
 * stream, coding parameters built from the ArrayOptions and a copy of the area to
 * Jpeg2000Image.write. Frames are never exported separately, and writeUnsupported always throws
 * NotImplementedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Image;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.CodingParameters;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;

public class Jpeg2000Exporter extends ImageRendererBase {
    @Override
    protected String getFormatName() {
        return "Jpeg2000";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeUnsupported(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        throw new NotImplementedException2();
    }

    /**
     * The cast to ArrayOptions is unchecked, so any other options type fails here with
     * ClassCastException; beginExport is where the type is checked and reported with a clearer
     * ArgumentException2.
     */
    @Override
    protected void writeImage(ExporterBase.ExportState state, RasterImage2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        // the writer gets its own copy of the area
        Jpeg2000Image.write(image, stream, new CodingParameters((ArrayOptions) optionsBase), area.copy());
    }

    @Override
    protected void beginExport(Image2 image, Stream stream, ImageOptionsBase optionsBase, ExporterBase.ExportState state, Rectangle2 area, boolean batch) {
        // A null result from castTo is what the check below treats as the wrong options type, so
        // the mismatch is reported before any encoding starts.
        ArrayOptions options = TypeHelper.castTo(optionsBase, ArrayOptions.class);
        if (options == null)
            throw new ArgumentException2("Expected Jpeg2000Options.", "optionsBase");

        // Options whose index is 2 are refused with PsdException before any byte reaches the
        // stream; the message ties that index to the Jpt stream codec.
        if (options.getIndex() == 2)
            throw new PsdException("Jpt stream codec not supported at the moment.");
    }
}
