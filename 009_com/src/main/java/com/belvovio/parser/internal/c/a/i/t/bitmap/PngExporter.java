/*
 * Writes one raster image as PNG. writeImage analyzes the image's colors to get a palette and
 * passes it, with the PngOptions and area, to PngFileWriter.writePng. The class is
 * package-private, frames are never exported separately, and writeUnsupported always throws
 * NotSupportedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.components.media.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.png.writing.PngFileWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;

class PngExporter extends ImageRendererBase {
    @Override
    protected String getFormatName() {
        return "Png";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeUnsupported(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 area) {
        throw new NotSupportedException2();
    }

    @Override
    protected void writeImage(ExporterBase.ExportState state, RasterImage2 image, Stream st, ImageOptionsBase options, Rectangle2 area) {
        // The color analyzer receives the whole image rather than the area. Options that are not
        // PngOptions reach the writer as whatever castTo returns for a mismatch, and the last
        // argument is always null.
        PngFileWriter.writePng(st, image, TypeHelper.castTo(options, PngOptions.class), area, ImageColorAnalyzer.analyze(image).getPalette(), null);
    }
}
