/*
 * Decodes a TIFF image from a byte stream for the drawing layer. The constructor checks its
 * arguments, derives an ImageIfd pixel format from the photometric interpretation and bits per
 * sample, and builds a template codec chosen by compression code. Each decode call locks on the
 * stream's sync root, rewinds the stream, parses the Exif data, and builds a new codec. It then
 * combines that codec with the template through CodecHelper.apply and decodes. The new codec takes
 * the current raster image, so setRasterImage is meant to run before decoding. releaseResources
 * returns a ref-counted stream to StreamRegistry and clears the cache.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.IDecodeProgress;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.IImageHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.ISeriesElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.ImageIfd;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.LoadOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.PixelDefaults;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cache.ImageCache;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.RefCountedStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codec.StreamRegistry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.CcittReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.DeflateCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.JpegCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.LzwCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.OldJpegCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.PackBitsCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecs.RawCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.codecutils.CodecHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lang.EnumNames;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.c.a.pd.internal.bytes.ExifParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffconstants.CompressionType;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffcore.RasterImage;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiffdata.TiffDataOptions;

/**
 * Image handler for Tiff images
 */
public class TiffImageHandler implements IImageHandler {

    private final int width;
    private final int height;
    private final ByteReader dataStream;
    private final LoadOptions imageOptions;
    /**
     * Cleared only in releaseResources, and only when a ref-counted stream is found.
     */
    private final ImageCache cache = new ImageCache();
    /**
     * The template codec, built once in the constructor. It receives the raster image from
     * setRasterImage and is combined into every codec made for a decode call.
     */
    private final Group codec;
    private TiffDataOptions dataOptions;
    private RasterImage rasterImage;
    private ImageIfd ifd;

    public TiffImageHandler(TiffDataOptions dataOptions, int width, int height, ByteReader dataStream, LoadOptions imageOptions) {
        if ((dataOptions == null)) {
            throw new ArgumentNullException("dataOptions");
        }

        if ((dataStream == null)) {
            throw new ArgumentNullException("dataStream");
        }

        // The options must be set before initIfd, which reads them. Width and height are assigned
        // before createCodec, which passes them to the codec.
        this.setDataOptions(dataOptions);
        this.initIfd();
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.imageOptions = imageOptions;
        this.codec = this.createCodec(imageOptions);
    }

    @Override
    public final boolean hasIfd() {
        // Answers from the palette only, not from whether an IFD object exists, since initIfd
        // always sets one.
        return this.ifd.getPalette() != null;
    }

    @Override
    public final ImageIfd getIfd() {
        return this.ifd;
    }

    public final void setRasterImage(RasterImage rasterImage) {
        // The check compares references, so passing the same instance again leaves the codec and
        // IFD untouched.
        if (this.rasterImage != rasterImage) {
            this.rasterImage = rasterImage;
            this.codec.setRasterImage(rasterImage);

            // ensure IFD has correct pitch
            this.ifd.setRowBytes((this.dataOptions.getBitsPerPixel() * this.rasterImage.getWidth() + 7) / 8);
        }
    }

    public final Group getCodec() {
        return this.codec;
    }

    @Override
    public final void decodeTo(RectangleBase region, ISeriesElement rasterStream) {

        // The lock on the stream's shared sync root keeps concurrent decodes over the same stream
        // from interleaving their seeks. The stream is then rewound to position 0, so each decode
        // starts reading from the beginning.
        synchronized (RefCountedStream.syncRootOf(dataStream)) {

            this.dataStream.seek(0, 0);
            OffsetStream offsetStream = new OffsetStream(this.dataStream);
            try {
                ByteRangeReader exif = ExifParser.parse(offsetStream, this.dataOptions.getByteOrder());
                // A new codec is made for each call so decoding state is not shared, and it is
                // combined with the template codec before use.
                Group decoder = this.createCodec(this.imageOptions);
                decoder.setRasterImage(this.rasterImage);
                CodecHelper.apply(decoder, this.codec, null, null);
                decoder.decodeTo(exif, region, rasterStream);

            } finally {
                // Closing in finally releases the offset stream even when parsing or decoding
                // throws.
                offsetStream.close();
            }
        }
    }

    @Override
    public final void decodeRegionTo(RectangleBase region, ImageIfd targetIfd, IDecodeProgress progress) {

        synchronized (RefCountedStream.syncRootOf(this.dataStream)) {

            this.dataStream.seek(0, 0);
            OffsetStream offsetStream = new OffsetStream(this.dataStream);
            try {

                ByteRangeReader exif = ExifParser.parse(offsetStream, this.dataOptions.getByteOrder());
                Group decoder = this.createCodec(this.imageOptions);
                decoder.setRasterImage(this.rasterImage);
                // Region decoding also receives the handler's IFD, which the full decode above
                // does not set.
                decoder.setIfd(this.ifd);
                CodecHelper.apply(decoder, this.codec, null, null);
                decoder.decodeRegionTo(exif, region, targetIfd, progress);

            } finally {
                offsetStream.close();
            }
        }
    }

    public final void releaseResources() {

        // If the stream is not a RefCountedStream, nothing is released and the cache is kept.
        RefCountedStream refStream = this.getStreamHandle();
        if (refStream != null) {
            StreamRegistry.getInstance().release(refStream);
            this.cache.clear();
        }
    }

    /**
     * Picks the codec by compression code. Unlike the other branches, deflate, LZW and PackBits
     * also get predictor, samples-per-pixel, bits-per-sample and per-row settings. Samples per row
     * is width times samples per pixel, so width 640 with 3 samples gives 1920.
     */
    private Group createCodec(LoadOptions imageOptions) {
        Group decoder;

        switch (this.dataOptions.getCompression()) {
            case 8: // Adobe deflate
            case 32946: // deflate

                DeflateCodec deflateCodec =
                        new DeflateCodec(this.dataOptions, this.width, this.height, imageOptions, true);

                deflateCodec.setPredictor(this.dataOptions.getPredictor());
                deflateCodec.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                deflateCodec.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);

                deflateCodec.setSamplesPerRow(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));

                decoder = deflateCodec;

                break;

            case 1: // no compression
                decoder = new RawCodec(this.dataOptions, this.width, this.height, imageOptions);

                break;

            case 2: // CCITT RLE
            case 3: // CCITT group 3 fax
            case 4: // CCITT group 4 fax

                CcittReader ccittReader = new CcittReader(this.dataOptions, this.width, this.height, imageOptions);
                decoder = ccittReader;

                break;

            case 5: // LZW

                LzwCodec lzwCodec = new LzwCodec(this.dataOptions, this.width, this.height, imageOptions);

                lzwCodec.setPredictor(this.dataOptions.getPredictor());
                lzwCodec.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                lzwCodec.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);

                lzwCodec.setSamplesPerRow(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
                // For LZW, bits per sample comes from the first sample's bit count, while the bit
                // depth is always the constant 8.
                lzwCodec.setBitDepth(8);
                decoder = lzwCodec;

                break;

            case 32773: // PackBits

                PackBitsCodec packBitsCodec = new PackBitsCodec(this.dataOptions, this.width, this.height, imageOptions);

                packBitsCodec.setPredictor(this.dataOptions.getPredictor());
                packBitsCodec.setSamplesPerPixel(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                packBitsCodec.setBitsPerSample(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);

                packBitsCodec.setSamplesPerRow(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
                decoder = packBitsCodec;

                break;

            case 6: // old-style JPEG
                decoder = new OldJpegCodec(this.dataOptions, this.width, this.height, imageOptions);

                break;

            case 7: // JPEG
                decoder = new JpegCodec(this.dataOptions, this.width, this.height, imageOptions);
                break;

            default:
                // Unsupported codes throw here, so the constructor fails for them before any
                // decoding.
                throw new ArgumentException(Strings.concat("codec not supported - Codec #", EnumNames.nameOf(CompressionType.class, this.dataOptions.getCompression())));
        }

        return decoder;
    }

    private void setDataOptions(TiffDataOptions value) {
        this.dataOptions = value;
    }

    private void initIfd() {
        ImageIfd result = new ImageIfd();
        // Orientation is set first, and the 1-bit grayscale case below replaces it with the
        // PixelDefaults default.
        result.setOption(this.dataOptions.getOrientation());

        int photometric = this.dataOptions.getPhotometric();
        int[] bps = this.dataOptions.getBitsPerSample();
        int planar = this.dataOptions.getPlanarConfiguration();

        switch (photometric) {

            case 0: // WhiteIsZero
            case 1: // BlackIsZero

                // Two samples mean gray plus alpha. One sample is bilevel grayscale when it has 1
                // bit, and grayscale of that depth otherwise.
                if (bps.length == 2) {
                    result.setPixelFormat(PixelFormat.grayscaleAlpha(bps[0] & 0xFFFF, bps[1] & 0xFFFF));
                } else if (bps.length == 1) {
                    if ((bps[0] & 0xFFFF) == 1) {
                        result.setPixelFormat(PixelFormat.grayscale());
                        result.setOption(PixelDefaults.getDefault());
                    } else {
                        result.setPixelFormat(PixelFormat.grayscaleBits(bps[0] & 0xFFFF));
                    }
                }
                break;

            case 2: // RGB

                // Four or more samples use the first four as RGBA. Fewer than three leave the
                // format unset.
                if (bps.length >= 4) {
                    result.setPixelFormat(PixelFormat.rgbaBits(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF, bps[3] & 0xFFFF));
                } else if (bps.length == 3) {
                    result.setPixelFormat(PixelFormat.rgbBits(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF));
                }

                break;

            case 5: // separated (CMYK)

                // CMYK formats are set only when there is no color map. Five or more samples add
                // alpha from the fifth.
                if (this.dataOptions.getColorMap() == null) {
                    if (bps.length >= 5) {
                        result.setPixelFormat(PixelFormat.cmykAlpha(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF, bps[3] & 0xFFFF, bps[4] & 0xFFFF));
                    } else if (bps.length == 4) {
                        result.setPixelFormat(PixelFormat.cmyk(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF, bps[3] & 0xFFFF));
                    }
                }
                break;

            case 3: // palette

                if (bps.length == 1) {
                    result.setPixelFormat(PixelFormat.indexed(bps[0] & 0xFFFF));
                }
                break;

            case 6: // YCbCr

                // YCbCr and, below, L*a*b* formats are set only when the planar configuration
                // value is 0 and there are at least three samples.
                if (bps.length >= 3 && planar == 0) {
                    result.setPixelFormat(PixelFormat.ycbcr(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF));
                }

                break;

            case 8: // CIE L*a*b*

                if (bps.length >= 3 && planar == 0) {
                    result.setPixelFormat(PixelFormat.lab(bps[0] & 0xFFFF, bps[1] & 0xFFFF, bps[2] & 0xFFFF));
                }

                break;
        }

        // Flag 0x1 marks that a pixel format was found. Unmatched cases, such as RGB with two
        // samples or an unlisted photometric value, leave the format null and the flags 0.
        result.setFlags(result.getPixelFormat() != null ? 0x1 : 0x0);

        this.ifd = result;
    }

    private RefCountedStream getStreamHandle() {
        // Returns null when no RefCountedStream is found, which makes releaseResources do nothing.
        return ImageHelper.findInstance(this.dataStream, RefCountedStream.class);
    }

}
