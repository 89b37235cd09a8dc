/*
 * Encodes an image into TIFF on a ByteStream, either as one image through write or as several
 * frames through prepareWriteSequence, then writeToSequence for each frame, then endWriteSequence.
 * Each image goes through prepareImage, which turns the pixels into packed ARGB ints with
 * getArgbPixels, builds TiffOptions and completes them in configureIfd, and wraps both in a
 * TiffFrame that TiffFrame.writeFrame writes after an 8-byte header. In a sequence, the fields
 * sequenceStarted, headerPending, nextIndex and tiffStream carry state between calls: the first
 * frame decides the byte order, creates the shared stream and writes the header once. setOutput
 * must run before either path.
 */
package com.aspose.ms.drawing.imageio;

import com.aspose.ms.drawing.core.ColorUtil;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.imaging.imageoptions.TiffOptions;
import com.aspose.ms.tiff.ifd.Rational;
import com.aspose.ms.tiff.ifd.TiffDataType2;
import com.aspose.ms.tiff.ifd.TiffFrame;
import com.aspose.ms.drawing.imaging.io.tiff.internal.TiffImageFactory;
import com.aspose.ms.drawing.imaging.io.tiff.internal.TiffStream;
import com.aspose.slides.internal.drawing.Guid;
import com.aspose.slides.internal.system.io.ByteStream;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

public class TiffImageWriter extends ImageWriter {
    private ByteStream output;

    /**
     * {@inheritDoc}
     */
    public void setOutput(Object output) {
        // Only a ByteStream is accepted. Any other value, including null, throws only when an
        // output is already set. With no output set it is silently ignored, so output stays null
        // and write or prepareWriteSequence then throw IllegalStateException.
        if (output instanceof ByteStream) {
            this.output = (ByteStream) output;
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    public TiffImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * {@inheritDoc}
     */
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // The returned metadata has no source, so prepareImage treats it like absent metadata and
        // builds options from the image's dpi properties.
        return TiffMetadata.create();
    }

    /**
     * {@inheritDoc}
     */
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    /**
     * Set by prepareWriteSequence and cleared by endWriteSequence; writeToSequence refuses to run
     * while it is false.
     */
    private boolean sequenceStarted = false;
    /**
     * Despite the name, this holds the TIFF byte order: it is 0 until the first frame is prepared,
     * and afterwards it is the order chosen for that frame, which is handed to the following
     * frames.
     */
    private int nextIndex = 0;
    /**
     * True from prepareWriteSequence until the first frame has written the file header, so the
     * header is written exactly once per sequence.
     */
    private boolean headerPending = false;
    private TiffStream tiffStream = null;

    /**
     * {@inheritDoc}
     */
    public boolean canWriteSequence() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        if (output == null) {
            throw new IllegalStateException("stream is null");
        }

        sequenceStarted = true;
        headerPending = true;
        int startIndex = 0;
        // The stream is created lazily in writeToSequence, because its byte order is known only
        // after the first image has been prepared.
        tiffStream = null;
    }

    /**
     * {@inheritDoc}
     */
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (!sequenceStarted) {
            throw new IllegalStateException("need to call prepareWriteSequence method");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }

        // A one-element array serves as an in/out parameter, so prepareImage can return the byte
        // order along with the frame.
        int[] localNextIndex = new int[] { nextIndex };
        TiffFrame frame = prepareImage(image, localNextIndex);
        nextIndex = localNextIndex[0];

        if (headerPending) {
            // TIFF header: byte order, magic number 42, offset of the first IFD
            tiffStream = TiffImageFactory.create(output, nextIndex);
            // Seeks back to the start so the header lands at offset 0 whatever the stream position
            // is.
            tiffStream.getStream().seek(0L, 0);
            // The byte order value itself is the first header field; for example 0x4D4D is the
            // TIFF big-endian marker.
            tiffStream.writeShort((short) nextIndex);
            tiffStream.writeShort((short) 42);
            // The first IFD offset is 8, directly after the 2 + 2 + 4 header bytes.
            tiffStream.writeInt(8L);

            headerPending = false;
        }

        long[][] localLastOffsets = new long[][] { ifdOffsets };
        // Unlike write, which passes true here, frames of a sequence pass false, and all of them
        // go to the same tiffStream.
        TiffFrame.writeFrame(
                frame,
                tiffStream,
                false,
                frame.getOptions(),
                frame.getTagSet());
        ifdOffsets = localLastOffsets[0];
    }

    /**
     * {@inheritDoc}
     */
    public void endWriteSequence() throws IOException {
        // Resets every sequence field so the writer can start a new sequence, and disposes the
        // stream that the first frame created.
        headerPending = false;
        sequenceStarted = false;
        nextIndex = 0;
        ifdOffsets = null;
        tiffStream.dispose();
        tiffStream = null;
    }

    /**
     * Builds the frame for one image and stores the chosen byte order in localNextIndex[0]. The
     * cast at getArgbPixels means the rendered image must be a BufferedImage, or a
     * ClassCastException follows.
     */
    private TiffFrame prepareImage(IIOImage image, int[] localNextIndex) {
        RenderedImage rendImage = image.getRenderedImage();
        IIOMetadata meta = image.getMetadata();

        TiffFrame curFrame = null;

        int width = rendImage.getWidth();
        int height = rendImage.getHeight();
        int[] argb = getArgbPixels((BufferedImage) rendImage);
        Object encoderParameters = null;
        // Starts from the caller's value; 0 means that no byte order has been chosen yet.
        int byteOrder = localNextIndex[0];

        // Only TiffMetadata bound to a source image takes this branch; it reuses that source
        // frame's options and tag set as the base for the new frame.
        if (meta != null && meta instanceof TiffMetadata && ((TiffMetadata) meta).getSource() != null) {
            TiffMetadata tiffMeta = (TiffMetadata) meta;

            TiffFrame src = tiffMeta.getImage();

            // A nonzero value from the caller wins. write passes 0x4D4D, so only the first frame
            // of a sequence adopts the source file's byte order.
            if (byteOrder == 0) {
                byteOrder = tiffMeta.getSource().getByteOrder();
            }

            if (curFrame == null) {
                TiffOptions newOptions = new TiffOptions(src.getOptions());
                // configureIfd adjusts the options to this image's layout, colors and size before
                // the frame is built.
                newOptions = configureIfd(rendImage, newOptions);

                curFrame = new TiffFrame(newOptions, width, height);
                curFrame.setTagSet(src.getTagSet());
                curFrame.saveArgb32Pixels(new Rectangle2(0, 0, width, height), argb);
            }

        } else {
            TiffOptions options = new TiffOptions();

            // dpiX and dpiY are expected as Float objects; getProperty returns UndefinedProperty
            // when they are absent.
            Object resXObj = rendImage.getProperty("dpiX");
            Object resYObj = rendImage.getProperty("dpiY");

            if (resXObj != BufferedImage.UndefinedProperty) {
                // Stores the resolution as a rational over 100, truncating beyond two decimals;
                // for example 72.345 becomes 7234/100.
                options.setXResolution(new Rational((long) (100 * ((Float) resXObj)), 100));
            }

            if (resYObj != BufferedImage.UndefinedProperty) {
                options.setYResolution(new Rational((long) (100 * ((Float) resYObj)), 100));
            }

            // Unit 2 means inch in TIFF, matching the dpi values.
            options.setResolutionUnit(2);

            TiffOptions localOptions = configureIfd(rendImage, options);

            curFrame = new TiffFrame(localOptions, width, height);
            curFrame.saveArgb32Pixels(new Rectangle2(0, 0, width, height), argb);
            // Here the byte order of the new options replaces whatever the caller passed in.
            byteOrder = localOptions.getByteOrder();
        }

        localNextIndex[0] = byteOrder;

        return curFrame;
    }


    /**
     * {@inheritDoc}
     */
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new IllegalStateException("output == null!");
        }

        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        // Big-endian is the starting value; in the metadata branch this nonzero value is kept,
        // while the default branch replaces it.
        int[] byteOrder = new int[] { 0x4d4d };

        TiffFrame frame = prepareImage(image, byteOrder);

        // TIFF header: byte order, magic number 42, offset of the first IFD
        TiffStream tiffStream = TiffImageFactory.create(output, byteOrder[0]);
        tiffStream.getStream().seek(0L, 0);
        tiffStream.writeShort((short) byteOrder[0]);
        tiffStream.writeShort((short) 42);
        tiffStream.writeInt(8L);

        // The stream belongs to this call only and is disposed as soon as the single frame has
        // been written.
        TiffFrame.writeFrame(frame, tiffStream, true, frame.getOptions(), frame.getTagSet());
        tiffStream.dispose();
    }

    private long[] ifdOffsets = null;

    /**
     * Fills the IFD tags of the given options from the image's color model, sample model and
     * properties, and returns the same options object it changed.
     */
    private TiffOptions configureIfd(RenderedImage sourceImage, TiffOptions options) {

        ColorModel cm = sourceImage.getColorModel();
        SampleModel sm = sourceImage.getSampleModel();

        // Set planar config
        if (options.getPlanarConfiguration() != 1) {
            // Planar configuration 1 stores the samples of each pixel interleaved.
            options.setPlanarConfiguration(1);
        }

        short[] extraSamplesValue = null;

        // The value -1 means "not decided yet". An existing tag is kept unless it says palette (3)
        // for an image that has no IndexColorModel.
        int photometricInterpretation;

        // 262: PhotometricInterpretation, 3: palette
        if (options.getTag(262) != null) {
            photometricInterpretation = options.getPhotometric();
            if ((photometricInterpretation == 3) && !(cm instanceof IndexColorModel)) {
                photometricInterpretation = -1;
            }
        } else {
            photometricInterpretation = -1;
        }

        int[] bandSizes = sm.getSampleSize();

        int bands = sm.getNumBands();
        int extraSampleCount = 0;

        // Set extra samples
        if (bands > 1 && cm != null && cm.hasAlpha()) {
            bands -= 1;
            extraSampleCount = 1;
            extraSamplesValue = new short[] { 0 };

            if (cm.isAlphaPremultiplied()) // Associated (premultiplied) alpha
                extraSamplesValue[0] = ((short) 1);
            else // Unassociated alpha
                extraSamplesValue[0] = ((short) 2);
        }

        Object bpp = sourceImage.getProperty("bitspPixel");
        int bitspPixel = 0;
        if (!bpp.equals(BufferedImage.UndefinedProperty)) { // check if property is defined
            bitspPixel = (Integer) bpp;
        }

        // An explicit bitspPixel property overrides the band split: 48 means three samples without
        // alpha, 32 means three samples plus one extra sample.
        if (bitspPixel == 48) { // RGB16
            bands = 3;
            extraSampleCount = 0;
        } else if (bitspPixel == 32) { // ARGB
            bands = 3;
            extraSampleCount = 1;
        }

        if (bands == 3) {
            // RGB
            if (photometricInterpretation == -1) {
                photometricInterpretation = 2;
            }
        } else {
            // Images that are not single-band indexed take the photometric value from the color
            // space type, but only if no value was decided earlier.
            if (!(sm.getNumBands() == 1 && cm instanceof IndexColorModel)) {
                int phint;

                if (cm != null) {
                    switch (cm.getColorSpace().getType()) {
                        case ColorSpace.TYPE_Lab:
                            phint = 8; // CIELab
                            break;
                        case ColorSpace.TYPE_YCbCr:
                            phint = 6; // YCbCr
                            break;
                        case ColorSpace.TYPE_CMYK:
                            phint = 5; // Separated
                            break;
                        default:
                            phint = 1; // BlackIsZero
                            break;
                    }
                } else {
                    phint = 1;
                }

                if (photometricInterpretation == -1) {
                    photometricInterpretation = phint;
                }
            } else {
                // Paletted image

                IndexColorModel indexModel = (IndexColorModel) cm;

                // Tests for a two-entry gray palette of pure black and white. For example, entries
                // (0,0,0) and (255,255,255) give rmin 0, so the value is BlackIsZero (1); the
                // reverse order gives WhiteIsZero (0).
                int rmin = indexModel.getRed(0);
                int rmax = indexModel.getRed(1);

                if (indexModel.getMapSize() == 2 &&
                        rmin == indexModel.getGreen(0) &&
                        rmin == indexModel.getBlue(0) &&
                        rmax == indexModel.getGreen(1) &&
                        rmax == indexModel.getBlue(1) &&
                        (rmin == 0 || rmin == 255) &&
                        (rmax == 0 || rmax == 255) &&
                        (rmin != rmax)) {

                    // 0: WhiteIsZero, 1: BlackIsZero
                    boolean blackIsZero = (rmin == 0);
                    if (photometricInterpretation == 0 ||
                            photometricInterpretation == 1) {
                        // do nothing with photometricInterpretation value
                    } else {
                        photometricInterpretation = blackIsZero ? 1 : 0;
                    }
                } else {
                    // Any other palette is written as a palette image with a ColorMap.
                    photometricInterpretation = 3;
                }
            }
        }

        options.setPhotometric(photometricInterpretation);

        // encoderParameters is expected as an Object[] of {Guid, Integer} pairs; the current
        // compression is kept unless a matching entry changes it.
        Object encoderParameters = sourceImage.getProperty("encoderParameters");
        if (!encoderParameters.equals(BufferedImage.UndefinedProperty)) {
            options.setCompression(resolveCompression(encoderParameters, options.getCompression()));
        }

        // Set sample format
        int sampleFormat = options.getSampleFormat();
        // The sample format becomes unsigned integer unless the first band is 8 bits and the
        // format is already 1 or 2; for example, a 16-bit band always gets 1.
        if (bandSizes[0] != 8 || (sampleFormat != 1 && sampleFormat != 2)) {
            options.setSampleFormat(1);
        }


        // Check whether the image is written as JPEG
        boolean setPhotometricInterpretation = false;
        boolean asJpeg = false;

        // setPhotometricInterpretation ends up true only for three 8-bit bands with an Exif IFD
        // tag (34665) and compression 6. It later makes the strip layout cover the whole image as
        // one segment.
        if (bands == 3 && bandSizes[0] == 8 && bandSizes[1] == 8 && bandSizes[2] == 8) {
            if (options.getTag(34665) != null) { // ExifIFD
                if (options.getCompression() == 1 // No compression
                        && (photometricInterpretation == 2 || photometricInterpretation == 6)) {
                    asJpeg = true;
                } else if (options.getCompression() == 6) {
                    asJpeg = true;
                }
            }
        }

        if (asJpeg && options.getCompression() == 6)
        {
            setPhotometricInterpretation = true;
        }

        // One entry per color band plus extra sample; all entries get the same size.
        int[] bps = new int[bands + extraSampleCount];

        // Set bits per sample
        int bps0 = 0;
        // Only the color bands are scanned, so the largest color band size decides the size of
        // every sample, including alpha.
        for (int b = 0; b < bands; b++) {
            bps0 = Math.max(bps0, bandSizes[b]);
        }

        // Rounds odd sizes up to 4, 8, 16 or 32: 3 becomes 4, 5 becomes 8, 12 becomes 16 and 24
        // becomes 32, while 1, 2, 4, 8 and 16 stay unchanged.
        if (bps0 == 3) {
            bps0 = 4;
        } else if (bps0 > 4 && bps0 < 8) {
            bps0 = 8;
        } else if (bps0 > 8 && bps0 < 16) {
            bps0 = 16;
        } else if (bps0 > 16) {
            bps0 = 32;
        }

        for (int i = 0; i < bps.length; i++) {
            bps[i] = (short) bps0;
        }

        if (photometricInterpretation == 1 ||
                photometricInterpretation == 0) {
            // For grayscale with four 8-bit samples, the list is replaced by a single 16-bit
            // sample.
            if (bps.length == 4 && bps[0] == 8 && bps[1] == 8 && bps[2] == 8 && bps[3] == 8) {
                bps = new int[] { 16 };
            }
        }

        if (bps.length == 1 && bps[0] == 1) {
            int[] bpsOld = options.getBitsPerSample();

            if (bpsOld == null || bpsOld.length != 1 || bpsOld[0] != 1) {
                options.removeTag(258); // BitsPerSample
            }
        } else {
            options.setBitsPerSample(bps);
        }

        TiffDataType2 arr = options.getTag(339); // SampleFormat
        int[] sampleFormats = null;

        // SampleFormat is derived only when no tag exists and samples are 16 or 32 bits. 16-bit
        // USHORT data gives unsigned (1), 32-bit FLOAT data gives IEEE float (3), and every other
        // case gives signed (2). One entry is written per sample per pixel.
        if (arr == null && (bps0 == 16 || bps0 == 32)) {

            int dataType = sm.getDataType();
            int format = 2;

            if (bps0 == 16 && dataType == 1/*DataBuffer.TYPE_USHORT*/)
                format = 1/*unsigned integer*/;
            else if (bps0 == 32 && dataType == 4/*DataBuffer.TYPE_FLOAT*/)
                format = 3/*IEEE float*/;

            sampleFormats = new int[options.getSamplesPerPixel()];

            for (int i = 0; i < sampleFormats.length; i++) {
                sampleFormats[i] = format;
            }

            options.setSampleFormats(sampleFormats);
        } else {
            options.removeSampleFormat();
        }

        if (extraSamplesValue != null) {
            options.setExtraSamples(extraSamplesValue[0]);
        } else {
            options.removeTag(338); // ExtraSamples
        }

        options.setBitsPerSample(bps);

        if (photometricInterpretation == 3 && cm instanceof IndexColorModel) {
            // The ColorMap holds 2^bits entries per channel, laid out as all reds, then all
            // greens, then all blues. For example, 4 bits gives 48 values with greens starting at
            // index 16; entries past the palette size stay 0.
            int[] colorMap = new int[3 * (1 << bps[0])];

            // Fill colorMap
            IndexColorModel palette = (IndexColorModel) cm;

            int colorDepth = 1 << bps[0];
            int mapSize = Math.min(colorDepth, palette.getMapSize());

            for (int c = 0; c < mapSize; c++) {
                // Scales 0..255 to 0..65535, so 128 becomes 128 * 65535 / 255 = 32896.
                colorMap[c] = palette.getRed(c) * 65535 / 255;
                colorMap[colorDepth + c] = palette.getGreen(c) * 65535 / 255;
                colorMap[2 * colorDepth + c] = palette.getBlue(c) * 65535 / 255;
            }

            options.setColorMap(colorMap);
        } else {
            options.removeTag(320); // ColorMap
        }

        // Set resolution
        TiffDataType2 xRes = options.getTag(282); // XResolution
        TiffDataType2 yRes = options.getTag(283); // YResolution
        // With neither resolution set, the result is 1/1 and no unit when no unit or position tags
        // exist. Otherwise it is derived from the larger image side: 800x600 in inches gives
        // 800/4, and in centimeters it gives 80000/1016.
        if (xRes == null && yRes == null) {
            TiffDataType2 resUnit = options.getTag(296); // ResolutionUnit
            Rational[] resolution = new Rational[1];
            // 286: XPosition, 287: YPosition
            if ((resUnit == null) && options.getTag(286) == null && options.getTag(287) == null) {
                resolution[0] = new Rational(1, 1);
                options.setResolutionUnit(1);
            } else {
                int unit = options.getResolutionUnit();
                int maxDim = Math.max(sourceImage.getWidth(), sourceImage.getHeight());
                switch (unit) {
                    case 2: // Inch
                        resolution[0] = new Rational(maxDim, 4);
                        break;
                    case 3: // Centimeter
                        resolution[0] = new Rational((int) (100 * ((long) maxDim)), 1016);
                        break;
                    default: //None
                        resolution[0] = new Rational(1, 1);
                        break;
                }
            }
            options.setXResolution(resolution[0]);
            options.setYResolution(resolution[0]);
        } else if (xRes == null && yRes != null) {
            options.setXResolution(options.getDefaultXResolution());
        } else if (xRes != null && yRes == null) {
            options.setYResolution(options.getDefaultYResolution());
        }


        // Set other options

        int imageWidth = sourceImage.getWidth();
        options.setImageWidth(imageWidth);

        int imageHeight = sourceImage.getHeight();
        options.setImageLength(imageHeight);

        long imageScanLines;

        // Rows per strip
        if (options.getTag(278) != null) { // RowsPerStrip
            // An existing RowsPerStrip value is reused; a negative value means one strip for the
            // whole image.
            imageScanLines = options.getRowsPerStrip();
            if (imageScanLines < 0)
                imageScanLines = imageHeight;
        } else {
            int segmentTarget = 8 * 1024;
            // Aims at strips of about 8 KiB. For example, 8-bit RGB that is 1000 pixels wide gives
            // (8*3*1000 + 7)/8 = 3000 bytes per row and 8192/3000 = 2 rows, which the next line
            // raises to at least 8.
            imageScanLines = Math.max(segmentTarget / (((((bps0 * (bands + extraSampleCount) * imageWidth) + 7) / 8))), 1);
            imageScanLines = Math.max(imageScanLines, 8);
        }

        // A strip never holds more rows than the image has.
        imageScanLines = Math.min(imageScanLines, imageHeight);

        int tileWidth = imageWidth;
        int tileHeight = (int) imageScanLines;
        boolean tiled = false;

        // For JPEG compression (7), a strip that does not cover the whole image is rounded to a
        // multiple of 16 rows (8 for a single band), at least one such multiple; for example, 8
        // rows becomes 16.
        if (options.getCompression() == 7) // JPEG
        {
            int hFactor;
            int vFactor;

            if (bands == 1) {
                hFactor = 1;
                vFactor = 1;
            } else {
                hFactor = 2;
                vFactor = 2;
            }

            if (tiled) {
                int tw = 8 * hFactor;
                int th = 8 * vFactor;

                tileWidth = Math.max(tw * ((int) ((tileWidth + (tw / 2)) / tw)), tw);
                tileHeight = Math.max(th * ((int) ((tileHeight + (th / 2)) / th)), th);
            } else if (imageScanLines < imageHeight) {
                int factor = 8 * (Math.max(vFactor, hFactor));
                imageScanLines = Math.max(factor * ((int) ((tileHeight + (factor / 2)) / factor)), factor);
                tileHeight = (int) imageScanLines;
            }
        } else {
            // Sizes the segment to the full image, so the strip arrays below get exactly one
            // entry.
            if (setPhotometricInterpretation) {
                tileWidth = imageWidth;
                tileHeight = imageHeight;
            } else {
                if (tiled) {
                    if ((tileWidth % 16) != 0) {
                        tileWidth = 16 * ((int) ((tileWidth + 8) / 16));
                        tileWidth = Math.max(tileWidth, 16);
                    }
                    if ((tileHeight % 16) != 0) {
                        tileHeight = 16 * ((int) ((tileHeight + 8) / 16));
                        tileHeight = Math.max(tileHeight, 16);
                    }
                }
            }
        }

        // the following are computed using the actual tile/segment width/height

        int tilesPerRow = (imageWidth + tileWidth - 1) / tileWidth;
        int tilesPerCol = (imageHeight + tileHeight - 1) / tileHeight;

        if (!tiled) {
            // The image is written in strips, so tile tags are dropped and the strip offset and
            // byte count arrays are created with one zero entry per strip.
            options.removeTag(322); // TileWidth
            options.removeTag(323); // TileLength
            options.removeTag(324); // TileOffsets
            options.removeTag(325); // TileByteCounts

            options.setRowsPerStrip(imageScanLines);
            options.setStripOffsets(new long[tilesPerCol]);
            options.setStripByteCounts(new long[tilesPerCol]);
        }

        return options;
    }

    /**
     * Returns one ARGB int per pixel in row-major order, at index row * width + col. Each image
     * type is read through the raster or the color model that suits its layout.
     */
    private int[] getArgbPixels(BufferedImage sourceImage) {

        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();

        // getAlphaRaster returns null when the image has no alpha, and in that case TYPE_INT_ARGB
        // pixels fall back to alpha 255.
        WritableRaster argbRas = sourceImage.getAlphaRaster();
        ColorModel argbModel = sourceImage.getColorModel();

        boolean hasAlpha = argbRas != null;

        int i = 0;

        int[] result = new int[width * height];

        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int[] rgb = sourceImage.getRaster().getPixel(col, row, (int[]) null);

                Color pixelColor;

                switch (sourceImage.getType()) {
                    case BufferedImage.TYPE_INT_ARGB_PRE:
                        // getRGB returns straight (non-premultiplied) ARGB.
                        pixelColor = new Color(sourceImage.getRGB(col, row), true);
                        break;
                    case BufferedImage.TYPE_INT_ARGB:
                        int alpha = 255;
                        if (hasAlpha) {
                            int[] alphaPixel = argbRas.getPixel(col, row, (int[]) null);
                            alpha = alphaPixel[0];
                        }
                        pixelColor = new Color(rgb[0], rgb[1], rgb[2], alpha);
                        break;
                    case BufferedImage.TYPE_INT_BGR:
                        pixelColor = new Color(rgb[0], rgb[1], rgb[2], 255);
                        break;
                    case BufferedImage.TYPE_INT_RGB:
                        pixelColor = new Color(rgb[0], rgb[1], rgb[2], 255);
                        break;
                    case BufferedImage.TYPE_3BYTE_BGR:
                    case BufferedImage.TYPE_4BYTE_ABGR:
                    case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                        // The raster samples are narrowed to bytes and passed as the color model's
                        // data element. The flag tells Color whether the top byte of the result is
                        // alpha; without alpha, Color uses 255.
                        pixelColor = new Color(argbModel.getRGB(toBytes(rgb)), sourceImage.getColorModel().hasAlpha());
                        break;
                    // Grays
                    case BufferedImage.TYPE_BYTE_GRAY:
                        pixelColor = new Color(argbModel.getRGB(new byte[] { (byte) rgb[0] }), sourceImage.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_USHORT_GRAY:
                        pixelColor = new Color(argbModel.getRGB(new short[] { (short) rgb[0] }), sourceImage.getColorModel().hasAlpha());
                        break;
                    // Indexed colors
                    case BufferedImage.TYPE_BYTE_BINARY:
                    case BufferedImage.TYPE_BYTE_INDEXED:
                        // For binary and indexed images the single sample is the palette index
                        // that the color model resolves.
                        pixelColor = new Color(argbModel.getRGB(rgb[0]), sourceImage.getColorModel().hasAlpha());
                        break;
                    default:
                        int rgb1 = sourceImage.getRGB(col, row);
                        pixelColor = new Color(rgb1, sourceImage.getColorModel().hasAlpha());
                        break;
                }

                int argb = ColorUtil.toArgbInt(pixelColor);
                result[i++] = argb;
            }
        }
        return result;
    }

    /**
     * Keeps the low 8 bits of each int; for example, 255 becomes the byte -1, which has the same
     * bit pattern.
     */
    private byte[] toBytes(int[] ints) {
        byte[] packed = new byte[ints.length];

        for (int bi = 0; bi < ints.length; bi++) {
            packed[bi] = (byte) ints[bi];
        }
        return packed;
    }

    /**
     * Scans {Guid, Integer} pairs and stops at the first pair with the fixed GUID, even when its
     * value is not mapped. Values 2, 3, 4 and 5 become TIFF compression codes 5 (LZW), 3 (CCITT
     * T.4), 4 (CCITT T.6) and 2 (CCITT RLE); any other value keeps defaultCompression.
     */
    private int resolveCompression(Object encoderParameters, int defaultCompression) {
        Guid encoderGuid = new Guid("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

        Object[] arr = (Object[]) encoderParameters;

        int compression = defaultCompression;

        for (Object o : arr) {
            Object[] enc = (Object[]) o;

            Guid method = (Guid) enc[0];
            int encodingParameter = (Integer) enc[1];

            if (method.equals(encoderGuid)) {
                // Maps the encoder value to the TIFF compression code
                switch (encodingParameter) {
                    case 2:
                        compression = 5;
                        break;
                    case 3:
                        compression = 3;
                        break;
                    case 4:
                        compression = 4;
                        break;
                    case 5:
                        compression = 2;
                        break;
                }

                break;
            }
        }

        return compression;
    }
}
