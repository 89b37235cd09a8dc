/*
 * Writes TIFF output frame by frame. initializeExport validates the options, wraps the target in
 * an OffsetStream, creates a writer for the chosen byte order and writes the file header. Each
 * drawRasterFrame call then writes one frame through TiffFrame.writeFrame, and finishExport
 * disposes the stream. The stream and writer fields are shared between these calls, so
 * initializeExport has to run first.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffDirectory;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataFactory;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class TiffHandler extends ImageRendererBase {
    /**
     * Wraps the target stream; it is created in initializeExport and disposed in finishExport.
     */
    private OffsetStream stream;
    private TiffDataWriter tiffWriter;

    @Override
    protected String getFormatName() {
        return "Tiff";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void exportImage(Image2 image, Stream stream2, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        // Throws for any input, so TIFF output only goes through drawRasterFrame.
        throw new NotImplementedException2();
    }

    @Override
    protected void drawRasterFrame(ExportState state, RasterImage2 rasterImage, Stream stream2, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        TiffDirectory directory = null;
        XmpMeta2 metadata = null;
        // Only a TiffFrame source supplies its own directory and XMP metadata; any other raster is
        // written with null for both.
        if (TypeHelper.IsInstance(rasterImage, TiffFrame.class)) {
            directory = ((TiffFrame) rasterImage).getPalette3();
            metadata = rasterImage.getMetadata();
        }
        // The flag marks the last frame: with 3 frames in total, frame index 2 equals 3 - 1 and is
        // written as the last one. The cast relies on the type check in initializeExport.
        TiffFrame.writeFrame(rasterImage, this.tiffWriter, state.getFrameIndex() == state.getTop() - 1, (TiffOptions) optionsBase, directory, metadata, bounds);
    }

    @Override
    protected void initializeExport(Image2 image, Stream stream2, ImageOptionsBase optionsBase, ExportState state, Rectangle2 bounds, boolean canUseSubStream) {
        TiffOptions tiffOptions = TypeHelper.CastTo(optionsBase, TiffOptions.class);
        if (tiffOptions == null) {
            throw new ArgumentException2("Expected TiffOptions.", "optionsBase");
        }
        // Copies the options' color space onto the image palette before any frame is written.
        tiffOptions.copyColorSpaceTo(image.getPalette());
        this.stream = new OffsetStream(stream2);
        // The writer uses the byte order from the options, the same value that is written as the
        // first header short.
        this.tiffWriter = TiffDataFactory.createWriter(this.stream, tiffOptions.getByteOrder());
        // TIFF header: byte order mark, magic number 42, offset of the first directory
        short[] header = {((short) tiffOptions.getByteOrder()), (short) 42};
        this.tiffWriter.writeShorts(header);
        this.tiffWriter.writeLong(8);
    }

    @Override
    protected void finishExport(boolean result, ExportState state) {
        this.stream.dispose();
    }
}
