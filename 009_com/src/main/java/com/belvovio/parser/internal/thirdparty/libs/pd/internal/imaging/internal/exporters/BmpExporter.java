/*
 * Writes one page as a BMP image. writeImage turns the generic options into BmpOptions and checks
 * palette, bit depth and compression. It fills a BmpImage header with size, compression, bit
 * count, optional resolution, and either the pixel data offset or zero color counts. It then
 * passes metadata, header, palette and page bounds to BmpWriter through an OffsetStream wrapped
 * around the target. That wrapper is flushed under its sync lock and closed in a finally block.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.bmp.BmpImage;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codec.CodecUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.BmpOptions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.writers.BmpWriter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.NotSupportedException2;

public class BmpExporter extends RasterExporterBase {
    @Override
    protected String getFormatName() {
        return "Bmp";
    }

    @Override
    protected boolean canExport(ImageDocument document, PathToElement options) {
        return false;
    }

    @Override
    protected boolean supportsAllPages() {
        return true;
    }

    @Override
    protected void exportUnsupported(ImageDocument document, ByteReader stream, PathToElement options, RectangleBase pageBounds) {
        throw new NotSupportedException2();
    }

    @Override
    protected void writeImage(CipherStep.Context pipeline, TiffMetadata metadata, ByteReader stream, PathToElement options, RectangleBase pageBounds) {
        BmpOptions bmpOptions = ImageHelper.getOptions(options, BmpOptions.class);
        // Indexed depths take their colors from a palette, and at 1, 4 and 8 bits the data offset
        // is computed from its color count. A missing palette is therefore rejected here, before
        // any stream is wrapped. Depths such as 2 pass this check and fail later in the switch.
        if (bmpOptions.getBitsPerPixel() <= 8 && bmpOptions.getPalette() == null) {
            throw new ArgumentException("You should specify palette for images with 8 bits per pixel or less.", "optionsBase");
        }

        OffsetStream rentedStream = new OffsetStream(stream);
        try {
            BmpImage bmpImage = new BmpImage();
            bmpImage.setDefaults();
            bmpImage.setHeight(pageBounds.getHeight());
            bmpImage.setWidth(pageBounds.getWidth());
            bmpImage.setCompression(bmpOptions.getCompression());
            // Only the low 16 bits are kept, the width of the BMP bit-count field; values other
            // than 1, 4, 8, 16, 24 and 32 are still rejected by the switch below.
            bmpImage.setBitCount(bmpOptions.getBitsPerPixel() & 0xffff);
            // Runs after compression and bit count are set, because isIndexedColor and
            // isCompressed are read from the BmpImage; compression 0 always passes.
            if (bmpOptions.getCompression() != 0 && !bmpImage.isIndexedColor() && !bmpImage.isCompressed()) {
                throw new NotSupportedException2("Compression other than RGB && RLE4 and DXT and 8 for 4 and 8 bit images are not supported.");
            }

            // Resolution is optional; without it the values left by setDefaults stay. Horizontal
            // and vertical DPI are converted separately into the pixels-per-metre units the BMP
            // header stores, then rounded to whole numbers.
            if (bmpOptions.getResolution() != null) {
                bmpImage.setXPelsPerMeter(ImageHelper.toInt(MathHelper.round(CodecUtils.dpiToPixelsPerMeter(bmpOptions.getResolution().getHorizontalResolution()))));
                bmpImage.setYPelsPerMeter(ImageHelper.toInt(MathHelper.round(CodecUtils.dpiToPixelsPerMeter(bmpOptions.getResolution().getVerticalResolution()))));
            }


            switch (bmpOptions.getBitsPerPixel()) {
                case 1:
                case 4:
                case 8:
                    // file header (14) + info header (40) + 4 bytes per palette entry
                    bmpImage.setDataOffset(54 + (long) bmpOptions.getPalette().getColorCount() * 4 & 0xFFFFFFFFL);
                    break;
                case 16:
                case 24:
                case 32:
                    // Direct-color depths carry no palette, and in the BMP header zero here means
                    // no palette entries are counted.
                    bmpImage.setColorsUsed(0L);
                    bmpImage.setColorsImportant(0L);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("optionsBase", "You have specified wrong bits per pixel value.");
            }

            BmpWriter.write(metadata, rentedStream, bmpImage, bmpOptions.getPalette(), pageBounds.copy());
            synchronized (rentedStream.getSyncRoot()) {
                rentedStream.flush();
            }
        } finally {
            rentedStream.close();
        }
    }
}
