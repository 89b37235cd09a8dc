/*
 * Encodes a rectangular part of a raster image as a PNG stream: it builds an encoder header from
 * the options and the image, writes the signature and header chunks, then the pixel data through a
 * chunked stream, then the end chunk. createHeader has to run first, because every later step
 * reads the color type, palette, transparency and saved size from that header. Pixel data follows
 * one of two paths, depending on whether the image is in raw mode with caching enabled. The raw
 * path feeds raw pixels through an InterlacedBufferProcessor set to the pixel format that matches
 * the color type. The other path feeds them through a color-type-specific PixelWriter behind an
 * interlaced sink, and both paths end in one PngRowWriter.
 */
package com.belvovio.parser.internal.png.writing;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngColorType;
import com.belvovio.parser.internal.external.drawing.imaging.formats.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.InterlacedBufferProcessor;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.ValueRemapper;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.ChunkWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.ColorProfileChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.EndChunkWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.GrayTransparencyChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.ImageHeaderChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.PaletteChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.PaletteTransparencyChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.PhysicalResolutionChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.RgbTransparencyChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngchunks.TransparencyChunk;
import com.belvovio.parser.internal.core.shared.graphics.toolkit.chunks.XmpChunk;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngheader.ImageEncoder;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngheader.UnderlyingStream;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.GrayscaleAlphaWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.GrayscaleWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.IndexedWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.PixelWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.RgbWriter;
import com.belvovio.parser.internal.external.drawing.imaging.formats.pngpixels.RgbaWriter;
import com.belvovio.parser.internal.core.graphics.imaging.formats.pngsignature.PngSignature;
import com.belvovio.parser.internal.external.drawing.imaging.formats.streams.BufferedStreamReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Encodes and writes images as PNG files to stream.
 */
public final class PngFileWriter {
    /**
     * Encodes and writes image to specified stream.
     *
     * @param stream         The output stream for PNG image.
     * @param image          The image data to write.
     * @param options        The PNG encoding options.
     * @param region         Rectangular area used for saving.
     * @param streamed       Indicates if the image will be streamed out.
     * @param xmpPacketFiles Optional text for an additional header chunk; skipped when null or empty.
     */
    public static void writePng(Stream stream, RasterImage2 image, PngOptions options, Rectangle2 region,
                                boolean streamed, String xmpPacketFiles) {
        // The header gets a copy of the region, and writeImageData later gets another copy, so the
        // saved width and height come from this region and not from the image bounds.
        ImageEncoder header = createHeader(options, image, region.copy());

        // The buffered wrapper is closed in the finally block, so it is released even when writing
        // a chunk throws.
        BufferedStreamReader bufferedStream = new BufferedStreamReader(stream);
        try {
            // The PNG format requires this order: signature and header chunks first, then the
            // image data, with the end chunk last; only the data part goes through the chunked
            // wrapper.
            UnderlyingStream out = new UnderlyingStream(bufferedStream);

            // writing headers
            writeHeaderChunks(out, header, xmpPacketFiles);

            // writing data
            writeImageData(new ChunkedOutputStream(out), image, header, region.copy(), streamed);

            // writing end chunk
            new EndChunkWriter().writeTo(out);
        } finally {
            bufferedStream.close();
        }
    }

    /**
     * Creates PNG image encoder.
     *
     * @param options PNG encoding options.
     * @param image   Raster image.
     * @param region  Region.
     * @return the PNG header settings.
     */
    public static ImageEncoder createHeader(PngOptions options, RasterImage2 image, Rectangle2 region) {
        // validating and creating header
        options.validate();
        // Validation runs before the encoder is built, so invalid options fail before any byte
        // reaches the stream.
        ImageEncoder header = new ImageEncoder(options);

        // setuping additional parameters
        header.setIndexed(image.isIndexed());
        // The image's background color becomes the transparency color only when the encoder built
        // from the options reports transparency.
        if (header.hasTransparency()) {
            header.setTransparencyColor(image.getBackgroundColor());
        }

        header.setMultiFrame(image.isMultiFrame());
        // The palette is taken from the image only when the header says it needs one; writePalette
        // later fails if this left it null.
        if (header.hasPalette()) {
            header.setPalette(image.getPalette());
        }

        // setting saved size
        header.setWidth(region.getWidth() & 0xffffffffL);
        // Masking with 0xffffffffL widens the int to an unsigned long value; for example, a region
        // width of 640 is stored as 640L.
        header.setHeight(region.getHeight() & 0xffffffffL);

        return header;
    }

    /**
     * Writes file headers.
     *
     * @param out    Output stream.
     * @param header PNG encoder.
     * @param xmp    Optional text for an additional header chunk.
     */
    public static void writeHeaderChunks(UnderlyingStream out, ImageEncoder header, String xmp) {
        // writing signature
        byte[] signature = PngSignature.getSignature();
        // The eight-byte PNG signature has to come before any chunk.
        out.write(signature, 0, signature.length);

        // writing header
        new ImageHeaderChunk(header).writeTo(out);

        // writing XMP chunk
        if (header.getXmpMetadata() != null) {
            // An XMP chunk is written only when the header carries metadata, and it holds that
            // metadata's packet.
            XmpChunk xmpChunk = new XmpChunk();
            xmpChunk.setXmp(header.getXmpMetadata().getPacket());
            xmpChunk.writeTo(out);
        }

        // writing profile
        if (!StringHelper.isNullOrEmpty(xmp)) {
            // A non-empty string is passed to DateConverter.fromFile, and the profile obtained
            // from it is written as a color profile chunk.
            DateConverter date = DateConverter.fromFile(xmp).getProfile();
            ColorProfileChunk chunk = new ColorProfileChunk();
            chunk.setProfile(date.getProfile());
            chunk.writeTo(out);
        }

        // writing palette
        if (header.getColorType() == 3) {
            // Color type 3 is indexed color in PNG; for it, writePalette emits the palette chunk
            // followed by a chunk of per-entry alpha values.
            writePalette(out, header);
        }

        // writing DPI
        if (header.hasResolution()) {
            PhysicalResolutionChunk pphysChunk = new PhysicalResolutionChunk();
            // 39.3701 is inches per metre, so DPI becomes pixels per metre, which is what unit 1
            // in the physical resolution chunk means; for example, 96 DPI gives about 3779.53.
            double coe = 39.3701;
            pphysChunk.setX(TypeHelper.toFloat(header.getXResolution() * coe));
            pphysChunk.setY(TypeHelper.toFloat(header.getYResolution() * coe));
            pphysChunk.setUnit(1);
            pphysChunk.writeTo(out);
        }

        // writing transparency
        if (header.hasTransparency() &&
                ((header.getColorType() == 0) || (header.getColorType() == 2))) {
            // Gray (type 0) keys use one 16-bit sample and RGB (type 2) keys use three; only the
            // low byte of each sample is set, so every high byte stays zero.
            TransparencyChunk trnsChunk = new TransparencyChunk();
            byte[] data = null;
            int argb = header.getTransparencyColor().toArgb();

            // The channels are cut out of the packed ARGB value: red from bits 16 to 23, green
            // from bits 8 to 15, blue from bits 0 to 7.
            byte red = (byte) ((argb >> 16) & 0xff);
            byte green = (byte) ((argb >> 8) & 0xff);
            byte blue = (byte) (argb & 0xff);
            if (header.getColorType() == 0) {
                data = new byte[2];
                // The gray key is the plain average of the three channels; for example, red 200,
                // green 100 and blue 0 give 300 / 3 = 100.
                data[1] = (byte) (((red & 0xff) + (green & 0xff) + (blue & 0xff)) / 3);
            }

            if (header.getColorType() == 2) {
                data = new byte[6];
                data[1] = red;
                data[3] = green;
                data[5] = blue;
            }

            trnsChunk.setData(data);
            trnsChunk.writeTo(out);
        } else {
            // Whenever no transparency chunk is written here, the header's indexed flag is
            // cleared.
            header.setIndexed(false);
        }

        // This chunk is written only when no transparency chunk was emitted above and the color
        // type allows one.
        if (header.hasPalette() && !header.hasTransparency() &&
                ((header.getColorType() == 0) || (header.getColorType() == 2))) {
            // writing transparency key
            ChunkWriter transarancyChunk;
            switch (header.getColorType()) {
                case 0:
                case 4:
                    // writing gray transparency key
                    GrayTransparencyChunk grayChunk = new GrayTransparencyChunk();
                    int argb = header.getTransparencyKey().toArgb();
                    // The key color is reduced to gray by averaging its channels and masking to 16
                    // bits; for example, 30, 60 and 90 give 60.
                    grayChunk.setValue((((((argb >> 16) & 255) + ((argb >> 8) & 255) + (argb & 255)) / 3) & 0xffff));
                    transarancyChunk = grayChunk;
                    break;

                case 2:
                case 6:
                    // writing RGB transparency key
                    RgbTransparencyChunk rgbChunk = new RgbTransparencyChunk();
                    // The full ARGB value of the transparency key is handed to the RGB key chunk.
                    rgbChunk.setValue(header.getTransparencyKey().toArgb());
                    transarancyChunk = rgbChunk;
                    break;

                case 3:
                    // writing palette transparency key
                    PaletteTransparencyChunk ccoChunk = new PaletteTransparencyChunk();
                    IBrushCollection pal = header.getPalette();
                    if (pal == null) {
                        throw new ImageException2(StringHelper.empty,
                                new ExifException("You need to specify color palette."));
                    }

                    ccoChunk.setEntry(pal.getPatternIndex(header.getTransparencyKey().toArgb()));
                    transarancyChunk = ccoChunk;
                    break;

                default:
                    throw new ArgumentOutOfRangeException2(StringHelper.formatWithArgs("Unexpected color type: {0}",
                            new Object[]{EnumFormatter.toString(PngColorType.class, header.getColorType())}));
            }

            // The key chunk picked by the switch is written last among the header chunks.
            transarancyChunk.writeTo(out);
        }
    }

    /**
     * Writes pixels.
     *
     * @param stream   Stream.
     * @param image    Image.
     * @param header   Png encoder.
     * @param region   Region to save.
     * @param streamed Indicates if the image will be streamed out.
     */
    public static void writeImageData(Stream stream, RasterImage2 image, ImageEncoder header,
                                      Rectangle2 region, boolean streamed) {
        // creating writer of output stream
        PngRowWriter writer = new PngRowWriter(stream, header, streamed, image.getRegion());
        // The row writer is flushed inside the try and closed in the finally block, so it is
        // released even when encoding fails.
        try {
            // generating data
            Rectangle2 commonRect = Rectangle2.intersect(image.getBounds(), region);
            // Images in raw mode with caching enabled are copied as raw pixels; all other images
            // go through per-pixel color writers.
            if (image.isRawMode() && image.isCacheEnabled()) {
                // creating raw configuration
                RawDataSettings rawDataSettings = new RawDataSettings();
                // The raw pixel format follows the PNG color type: grayscale for 0, 24-bit RGB for
                // 2, 8-bit indexed plus the palette for 3, 16-bit gray with alpha for 4, and
                // 32-bit RGBA for 6.
                switch (header.getColorType()) {
                    case 0:
                        rawDataSettings.setPixelFormat(PixelFormat.getGrayscale());
                        break;

                    case 2:
                        rawDataSettings.setPixelFormat(PixelFormat.getRgb24Alt());
                        break;

                    case 3:
                        rawDataSettings.setPixelFormat(PixelFormat.getIndexed8());
                        rawDataSettings.setRasterData(header.getPalette());
                        break;

                    case 4:
                        rawDataSettings.setPixelFormat(PixelFormat.getGrayscaleAlpha16());
                        break;

                    case 6:
                        rawDataSettings.setPixelFormat(PixelFormat.getRgba32());
                        break;

                    default:
                        throw new ArgumentOutOfRangeException2();
                }

                rawDataSettings.setColorSpace(image.getRawDataSettings().getColorSpace());
                rawDataSettings.setBitsPerPixel(image.getRawDataSettings().getBitsPerPixel());
                rawDataSettings.setPixelOffset(image.getRawDataSettings().getPixelOffset());
                // Row bytes are the width of the intersection times bits per pixel, divided by 8
                // after multiplying; for example, a width of 100 at RGBA 32 gives 400.
                rawDataSettings.setRowBytes(commonRect.getWidth() *
                        rawDataSettings.getPixelFormat().getBitsPerPixel() / 8);

                // getting raw pixels and processing them
                InterlacedBufferProcessor processor = new InterlacedBufferProcessor(image, rawDataSettings, region.copy(), writer, true);
                try {
                    // An empty intersection skips the pixel copy, but the processor is still
                    // flushed and closed.
                    if ((commonRect.getWidth() > 0) && (commonRect.getHeight() > 0)) {
                        image.processCommonArea(commonRect, commonRect, rawDataSettings, processor);
                    }

                    processor.flush();
                } finally {
                    processor.close();
                }
            } else {
                // The per-pixel writer is chosen by color type; the indexed writer gets the header
                // palette so it can map colors to entries.
                PixelWriter colorWriter;

                // creating filters and encoders
                switch (header.getColorType()) {
                    case 6:
                        colorWriter = new RgbaWriter(writer);
                        break;

                    case 2:
                        colorWriter = new RgbWriter(writer);
                        break;

                    case 3:
                        colorWriter = new IndexedWriter(writer, header.getPalette());
                        break;

                    case 4:
                        colorWriter = new GrayscaleAlphaWriter(writer);
                        break;

                    case 0:
                        colorWriter = new GrayscaleWriter(writer);
                        break;

                    default:
                        throw new ArgumentOutOfRangeException2();
                }

                // creating interlaced sink
                OffsetInterlacedSink sink = new OffsetInterlacedSink(image, region, colorWriter, image.getColorSettings(), true);
                try {
                    if ((commonRect.getWidth() > 0) && (commonRect.getHeight() > 0)) {
                        // Indexed images with transparency pass through a ValueRemapper built from
                        // the background color before reaching the sink.
                        if (image.isIndexed() && header.hasTransparency()) {
                            image.writeToSink(commonRect, new ValueRemapper(image.getBackgroundColor().toArgb(), image.getBackgroundColor().toArgb(), sink));
                        } else {
                            image.writeToSink(commonRect, sink);
                        }
                    }

                    // The sink is flushed before the row writer's own flush, so its pending rows
                    // reach the writer first.
                    sink.flush();
                } finally {
                    sink.close();
                }
            }

            // finishing data packing
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Writes palette chunk.
     *
     * @param out    Output stream.
     * @param header Png encoder.
     */
    private static void writePalette(UnderlyingStream out, ImageEncoder header) {
        // getting palette and writing palette chunk
        IBrushCollection pal = header.getPalette();
        // A missing palette is reported as an ImageException2 wrapping an ExifException, before
        // any palette bytes are written.
        if (pal == null) {
            throw new ImageException2(StringHelper.empty,
                    new ExifException("You need to specify color palette."));
        }

        new PaletteChunk(pal).writeTo(out);

        // getting alpha values from palette
        int count = pal.getBrushCount();
        // The alpha of each palette entry is the top byte of its ARGB value; for example,
        // 0x80FF0000 gives 0x80. getOffsets must return at least getBrushCount entries.
        byte[] alpha = new byte[count];
        int[] palette = pal.getOffsets();
        for (int i = 0; i < count; i++) {
            alpha[i] = (byte) ((palette[i] >> 24) & 0xff);
        }

        // writing palette transparency chunk
        new TransparencyChunk(alpha).writeTo(out);
    }
}
