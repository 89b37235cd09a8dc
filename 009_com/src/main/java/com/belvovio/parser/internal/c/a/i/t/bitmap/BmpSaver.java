/*
 * Writes one rectangle of a raster image as a BMP stream. writeImage checks the DocumentSettings,
 * fills a BitmapFile header from the rectangle and the options, and passes the image, header and
 * palette to BmpImage.writeImage through an OffsetStream wrapper. Throughout, getDpi serves as the
 * bit count, getSize as the compression code and getColorSettings as the palette. The other
 * overrides name the format, refuse frame export, declare single-page output and throw for
 * unsupported writes.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;
import com.belvovio.parser.internal.c.a.i.t.bitmap2.BitmapFile;
import com.belvovio.parser.internal.shared.media.imaging.core.pixels.LengthConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.bmp.BmpImage;
import com.belvovio.parser.internal.shared.media.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.shared.media.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shared.media.imaging.core.Exceptions.ArgumentOutOfRangeException2;

public class BmpSaver extends ImageRendererBase {

    @Override
    protected String getFormatName() {
        return "Bmp";
    }

    @Override
    protected boolean canExportFrames(Image2 image2, ImageOptionsBase imageOptionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeUnsupported(Image2 image2, Stream stream, ImageOptionsBase imageOptionsBase, Rectangle2 rectangle2) {
        // Every image routed to the unsupported path fails with NotImplementedException2.
        throw new NotImplementedException2();
    }

    @Override
    protected void writeImage(
            ImageExporter.ExportState exportState,
            RasterImage2 image,
            Stream stream,
            ImageOptionsBase imageOptionsBase,
            Rectangle2 rectangle) {
        // BmpSaverFactory.canSave accepts only DocumentSettings options, so this cast matches the
        // options that factory lets through.
        DocumentSettings ninjaOptions = TypeHelper.castTo(imageOptionsBase, DocumentSettings.class);

        // Runs before the stream wrapper is opened. At 8 bits per pixel or fewer a palette is
        // required, which also guarantees getColorSettings is non-null in the 1, 4 and 8 cases of
        // the switch below.
        if (ninjaOptions.getDpi() <= 8 && ninjaOptions.getColorSettings() == null) {
            throw new ArgumentException2("You should specify palette for images with 8 bits per pixel or less.", "optionsBase");
        }

        OffsetStream tiffStream = new OffsetStream(stream);

        try {
            BitmapFile TiffParameters = new BitmapFile();
            TiffParameters.setDefaults();

            // setting up bitmap header parameters
            TiffParameters.setHeight(rectangle.getHeight());
            TiffParameters.setWidth(rectangle.getWidth());
            TiffParameters.setCompression(ninjaOptions.getSize());
            // Only the low 16 bits of getDpi reach the header bit count.
            TiffParameters.setBitCount(ninjaOptions.getDpi() & 0xFFFF);

            // A nonzero getSize is rejected unless the header, now holding this compression and
            // bit count, reports itself palettized or compressed.
            if ((ninjaOptions.getSize() != 0) && (!TiffParameters.isPalettized() && !TiffParameters.isCompressed()))
                throw (new NotImplementedException2("Compression other than RGB && RLE4 and DXT and 8 for 4 and 8 bit images are not supported."));

            if (ninjaOptions.getPageSettings() != null) {
                // Each resolution goes through metersToInches, then half-even rounding, then a
                // float cast. Without page settings the header keeps the values from setDefaults.
                TiffParameters.setXPixelsPerMeter(TypeHelper.toFloat(MathHelper.roundHalfEven(LengthConverter.metersToInches(ninjaOptions.getPageSettings().getHorizontalResolution()))));
                TiffParameters.setYPixelsPerMeter(TypeHelper.toFloat(MathHelper.roundHalfEven(LengthConverter.metersToInches(ninjaOptions.getPageSettings().getVerticalResolution()))));
            }

            switch (ninjaOptions.getDpi()) {
                case 1:
                case 4:
                case 8: {
                    // palette entries follow the 14-byte file header and the 40-byte info header
                    TiffParameters.setDataOffset(ninjaOptions.getColorSettings().getColorCount() * 4 + 14 + 40 & 0xFFFFFFFFL);
                    break;
                }
                case 16:
                case 24:
                case 32: {
                    // The direct-color depths 16, 24 and 32 set image size and colors used to zero
                    // and get no data offset here.
                    TiffParameters.setImageSize(0L);
                    TiffParameters.setColorsUsed(0L);
                    break;
                }
                default: {
                    // Any other bit count, such as 2 or 12, ends here. A value of 8 or less with
                    // no palette has already failed the palette check.
                    throw new ArgumentOutOfRangeException2("optionsBase", "You have specified wrong bits per pixel value.");
                }
            }

            BmpImage.writeImage(image, tiffStream, TiffParameters, ninjaOptions.getColorSettings(), rectangle.copy());
            // The flush runs while holding the stream's sync root lock.
            synchronized (tiffStream.getSyncRoot()) {
                tiffStream.flush();
            }
        } finally {
            // Closes the wrapper both on success and when any step above throws.
            tiffStream.close();
        }
    }
}
