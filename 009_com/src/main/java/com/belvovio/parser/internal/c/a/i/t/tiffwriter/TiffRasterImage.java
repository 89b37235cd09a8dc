/*
 * Wraps one TIFF frame stored in a shared stream and decodes it on demand into a pixel sink or a
 * row callback. The constructor derives a RawDataSettings describing the pixel layout from the
 * photometric value and sample widths, and builds a codec chosen by the compression code. setImage
 * binds the frame and fixes the row byte count. Each render call locks the stream's sync root,
 * builds a fresh codec, links it with the stored one through TiffTagApplier, and decodes from
 * position 0. dispose returns a SynchronizedStream to its registry.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffwriter;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.fileformats.tiff.TiffFrame;
import com.belvovio.parser.internal.c.a.i.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataFactory;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.codecs.BackgroundColorChunk;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.DefaultRenderer;
import com.belvovio.parser.internal.c.a.i.t.codecs.EndChunk;
import com.belvovio.parser.internal.c.a.i.t.codecs.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffBufferedRenderer;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffRasterRenderer;
import com.belvovio.parser.internal.core.common.engine.toolkit.disposal.DisposeScope;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.external.libs.imaging.core.tiffjpeg.TiffTagApplier;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.io2.Stream;

public class TiffRasterImage implements FrameSettings {
    private final int width;
    private final int height;
    private final Stream dataStream;
    private final RenderState imageOptions;
    /**
     * Built once in the constructor. It receives the frame in setImage and is passed to
     * TiffTagApplier alongside each render's fresh codec.
     */
    private final Group codec;
    private TiffOptions dataOptions;
    private TiffFrame image;
    private RawDataSettings pixelFormat;
    /**
     * Released in dispose only when the data stream is a SynchronizedStream.
     */
    private final DisposeScope resources = new DisposeScope();

    public TiffRasterImage(TiffOptions dataOptions, int width, int height, Stream dataStream, RenderState imageOptions) {
        if (dataOptions == null)
            throw new ArgumentNullException2("dataOptions");

        if (dataStream == null)
            throw new ArgumentNullException2("dataStream");

        // Options must be stored before initPixelFormat, which reads them. Width and height must
        // be assigned before createCodec, which passes them on.
        setDataOptions(dataOptions);
        initPixelFormat();

        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.imageOptions = imageOptions;
        this.codec = createCodec(imageOptions);
    }

    @Override
    public final boolean hasPixelFormat() {
        // False when initPixelFormat found no case matching the photometric value and sample
        // count.
        return pixelFormat.getPixelFormat() != null;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        return pixelFormat;
    }

    public final void setImage(TiffFrame value) {
        // Setting the same frame again does nothing.
        if (this.image != value) {
            this.image = value;
            this.codec.setImage(this.image);
            // Rows are rounded up to whole bytes: 24 bits per pixel at width 10 gives (240 + 7) /
            // 8 = 30, and 1 bit at width 10 gives 17 / 8 = 2. The frame's width is read here, so
            // the value must not be null.
            pixelFormat.setRowBytes((dataOptions.getTotalBitsPerPixel() * this.image.getWidth() + 7) / 8);
        }
    }

    public final Group getCodec() {
        return codec;
    }

    @Override
    public final void renderPage(Rectangle2 rectangle, PixelSink sink) {
        // The stream's sync root is held for the whole decode, so renders over the same stream
        // take turns and do not move each other's position.
        synchronized (SynchronizedStream.syncRootOf(dataStream)) {
            // Every render starts reading from 0 because the stream is shared and its current
            // position is unknown.
            dataStream.seek(0, 0);

            OffsetStream stream = new OffsetStream(dataStream);
            try {
                TiffDataReader reader = TiffDataFactory.createReader(stream, dataOptions.getByteOrder());
                // A new codec is built for each call instead of rendering through the stored one.
                // It gets the current frame and is linked with the stored codec through
                // TiffTagApplier.
                Group codec = createCodec(imageOptions);
                codec.setImage(this.image);
                TiffTagApplier.applyTagData(codec, this.codec, null, null);
                codec.renderPage(reader, rectangle, sink);
            } finally {
                // The wrapper is closed even when decoding throws.
                stream.close();
            }
        }
    }

    @Override
    public final void renderPageWithFormat(Rectangle2 rectangle, RawDataSettings pixelFormat, ByteRowCallback writeData) {
        synchronized (SynchronizedStream.syncRootOf(dataStream)) {
            dataStream.seek(0, 0);
            OffsetStream stream = new OffsetStream(dataStream);
            try {
                TiffDataReader reader = TiffDataFactory.createReader(stream, dataOptions.getByteOrder());
                Group codec = createCodec(imageOptions);
                codec.setImage(this.image);
                // Unlike renderPage, this path also hands over the stored RawDataSettings, while
                // the pixelFormat argument goes separately to the decode call.
                codec.setRawDataSettings(this.pixelFormat);
                TiffTagApplier.applyTagData(codec, this.codec, null, null);
                codec.renderPageWithFormat(reader, rectangle, pixelFormat, writeData);
            } finally {
                stream.close();
            }
        }
    }

    public final void dispose() {
        SynchronizedStream cacheStream = getCacheStream();
        // Nothing is released unless the data stream is a SynchronizedStream. In that case the
        // stream goes back to the registry and the scope's resources are released.
        if (cacheStream != null) {
            SynchronizedStreamRegistry.getInstance().releaseStream(cacheStream);
            resources.release();
        }
    }

    /**
     * Chooses the decoder by compression code, with the same cases as TiffDecoderFactory except
     * that codes 6 and 7 get different classes here. An unknown code throws, with the code
     * formatted through TiffCompression.
     */
    private Group createCodec(RenderState imageOptions) {
        switch (dataOptions.getCompression()) {
            case 1:
                return new DefaultRenderer(dataOptions, width, height, imageOptions);

            case 2:
            case 3:
            case 4:
                return new TiffRasterRenderer(dataOptions, width, height, imageOptions);

            // The setters receive the predictor, samples per pixel, the first sample width and a
            // row sample count, masked as unsigned 16-bit; width 100 with 4 samples gives 400.
            // Only this case also sets the fixed value 8.
            case 5: {
                EndChunk codec = new EndChunk(dataOptions, width, height, imageOptions);
                codec.setRowOffset(dataOptions.getPredictor());
                codec.setQuality(dataOptions.getSamplesPerPixel() & 0xFFFF);
                codec.setResolution(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                codec.setColumnOffset(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                codec.setStripRows(8);
                return codec;
            }

            case 6:
                return new TiffJpegPage(dataOptions, width, height, imageOptions);

            case 7:
                return new TiffBufferedRenderer(dataOptions, width, height, imageOptions);

            case 8:
            case 32946: {
                // Both codes build the same class with the flag set to true.
                boolean inverted = true;
                BackgroundColorChunk codec = new BackgroundColorChunk(dataOptions, width, height, imageOptions, inverted);
                codec.setRowOffset(dataOptions.getPredictor());
                codec.setQuality(dataOptions.getSamplesPerPixel() & 0xFFFF);
                codec.setResolution(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                codec.setColumnOffset(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                return codec;
            }
            case 32773: {
                ImageHeaderChunk codec = new ImageHeaderChunk(dataOptions, width, height, imageOptions);
                codec.setRowOffset(dataOptions.getPredictor());
                codec.setQuality(dataOptions.getSamplesPerPixel() & 0xFFFF);
                codec.setResolution(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                codec.setColumnOffset(width * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                return codec;
            }

            default:
                throw new ArgumentOutOfRangeException2(StringHelper.concatAll(new String[]{
                        "codec not supported - Codec #",
                        EnumFormatter.toString(TiffCompression.class, dataOptions.getCompression())})
                );
        }
    }

    private void setDataOptions(TiffOptions dataOptions) {
        this.dataOptions = dataOptions;
    }

    /**
     * Builds the settings from the photometric value, the per-sample bit widths and the
     * extra-sample count. Any combination without a case leaves the pixel format unset, which
     * hasPixelFormat then reports.
     */
    private void initPixelFormat() {
        RawDataSettings settings = new RawDataSettings();
        settings.setRasterData(dataOptions.getRasterData());

        int photometric = dataOptions.getPhotometricInterpretation();
        int[] bitsPerSample = dataOptions.getBitsPerSample();
        int extraSamplesCount = dataOptions.getExtraSamples();

        switch (photometric) {
            case 0:
            case 1: {
                // Two widths are read as gray plus alpha and one as plain gray; other lengths
                // leave the format unset.
                if (bitsPerSample.length == 2) {
                    int numColors = bitsPerSample[0] & 0xFFFF;
                    int numAlphaBits = bitsPerSample[1] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofGrayscaleAlpha(numColors, numAlphaBits));
                } else if (bitsPerSample.length == 1) {
                    // A single 1-bit sample becomes Indexed1, and the options' raster data is
                    // replaced by the default raster data.
                    if ((bitsPerSample[0] & 0xFFFF) == 1) {
                        settings.setPixelFormat(PixelFormat.getIndexed1());
                        settings.setRasterData(ImageDefaults.getDefaultRasterData());
                    } else {
                        settings.setPixelFormat(PixelFormat.ofGrayscale(bitsPerSample[0] & 0xFFFF));
                    }
                }
                break;
            }
            case 2: {
                // Four or more widths use only the first four as RGBA, so any further widths are
                // ignored; exactly three give RGB.
                if (bitsPerSample.length >= 4) {
                    int numColorsR = bitsPerSample[0] & 0xFFFF;
                    int numColorsG = bitsPerSample[1] & 0xFFFF;
                    int numColorsB = bitsPerSample[2] & 0xFFFF;
                    int numAlphaBits = bitsPerSample[3] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofRgba(numColorsR, numColorsG, numColorsB, numAlphaBits));
                } else if (bitsPerSample.length == 3) {
                    int numColorsR = bitsPerSample[0] & 0xFFFF;
                    int numColorsG = bitsPerSample[1] & 0xFFFF;
                    int numColorsB = bitsPerSample[2] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofRgb(numColorsR, numColorsG, numColorsB));
                }
                break;
            }
            case 3: {
                // An indexed format is set only when raster data exists; without it this case sets
                // nothing.
                if (bitsPerSample.length == 1 && settings.getRasterData() != null) {
                    int numColors = bitsPerSample[0] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofIndexed(numColors));
                }
                break;
            }
            case 5: {
                // Handled only when the options carry no ink names. Five or more widths give CMYK
                // plus alpha from the first five, and exactly four give CMYK.
                if (dataOptions.getInkNames() == null) {
                    if (bitsPerSample.length >= 5) {
                        int numColorsC = bitsPerSample[0] & 0xFFFF;
                        int numColorsM = bitsPerSample[1] & 0xFFFF;
                        int numColorsY = bitsPerSample[2] & 0xFFFF;
                        int numColorsK = bitsPerSample[3] & 0xFFFF;
                        int numAlphaBits = bitsPerSample[4] & 0xFFFF;
                        settings.setPixelFormat(PixelFormat.ofCmykAlpha(numColorsC, numColorsM, numColorsY, numColorsK, numAlphaBits));
                    } else if (bitsPerSample.length == 4) {
                        int numColorsC = bitsPerSample[0] & 0xFFFF;
                        int numColorsM = bitsPerSample[1] & 0xFFFF;
                        int numColorsY = bitsPerSample[2] & 0xFFFF;
                        int numColorsK = bitsPerSample[3] & 0xFFFF;
                        settings.setPixelFormat(PixelFormat.ofCmyk(numColorsC, numColorsM, numColorsY, numColorsK));
                    }
                }
                break;
            }
            case 6: {
                // Cases 6 and 8 both need at least three widths and no extra samples, and both use
                // only the first three.
                if (bitsPerSample.length >= 3 && extraSamplesCount == 0) {
                    int numColorsY = bitsPerSample[0] & 0xFFFF;
                    int numColorsCb = bitsPerSample[1] & 0xFFFF;
                    int numColorsCr = bitsPerSample[2] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofYCbCr(numColorsY, numColorsCb, numColorsCr));
                }
                break;
            }
            case 8: {
                if (bitsPerSample.length >= 3 && extraSamplesCount == 0) {
                    int numColorsL = bitsPerSample[0] & 0xFFFF;
                    int numColorsA = bitsPerSample[1] & 0xFFFF;
                    int numColorsB = bitsPerSample[2] & 0xFFFF;
                    settings.setPixelFormat(PixelFormat.ofCieLab(numColorsL, numColorsA, numColorsB));
                }
                break;
            }
        }

        // Set to 1 when raster data is present and 0 otherwise; for a 1-bit gray image this is the
        // default raster data set above.
        settings.setBitsPerPixel(settings.getRasterData() != null ? 1 : 0);
        this.pixelFormat = settings;
    }

    private SynchronizedStream getCacheStream() {
        // dispose relies on this result being null when the stream is not a SynchronizedStream.
        return TypeHelper.castTo(dataStream, SynchronizedStream.class);
    }
}
