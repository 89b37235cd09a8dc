/*
 * Writes images as TIFF data to a SeekableStream through the javax.imageio writer interface. Both
 * write and the writeToSequence path pass each image through prepareImage, which turns the pixels
 * into packed ARGB ints, reuses or builds a TiffFrame and picks a byte order. prepareImage relies
 * on configureOptions, which derives the TIFF tags (photometric, bits per sample, resolution,
 * strips) from the image's color model, sample model and properties. A sequence needs
 * prepareWriteSequence first, then any number of writeToSequence calls, then endWriteSequence. The
 * calls share the output, stream, byteOrder and flag fields, and only the first image of a
 * sequence writes the TIFF header.
 */
package com.aspose.ms.imaging.tiff.reader;

import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.imaging.drawing.converters.tiff.io.BinaryStreamFactory;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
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

    /**
     * Destination set by setOutput; only a SeekableStream is ever stored here.
     */
    private SeekableStream output;

    @Override
    public void setOutput(Object output) {
        // A SeekableStream replaces the current output; any other type throws when an output is
        // already set.
        if (output instanceof SeekableStream)
            this.output = (SeekableStream) output;
        else if (this.output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }

    public TiffImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return TiffMetadata.create();
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    /**
     * Set by prepareWriteSequence and cleared after the first writeToSequence emits the header, so
     * later images in the sequence append frames only.
     */
    private boolean headerPending = false;

    @Override
    public boolean canWriteSequence() {
        return true;
    }

    /**
     * Guards writeToSequence: it throws until prepareWriteSequence has set this flag, and
     * endWriteSequence clears it again.
     */
    private boolean sequenceStarted = false;

    @Override
    public void prepareWriteSequence(IIOMetadata streamMetadata) throws IOException {
        // A sequence can only start after setOutput has stored a SeekableStream.
        if (output == null)
            throw new IllegalStateException("stream is null");

        sequenceStarted = true;
        headerPending = true;
        stream = null;
    }


    /**
     * Byte order for the current sequence; 0 means none chosen yet, so prepareImage may take it
     * from the first image's metadata or options.
     */
    private int byteOrder = 0;
    private BinaryStream stream;

    private long[] pageOffsets = null;
    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        if (!sequenceStarted)
            throw new IllegalStateException("need to call prepareWriteSequence method");

        if (image == null)
            throw new IllegalArgumentException("image == null!");

        // A one-element array carries the byte order into prepareImage and brings back the value
        // it settles on.
        int[] io = new int[] {byteOrder};
        TiffFrame frame = prepareImage(image, io);
        byteOrder = io[0];

        if (headerPending) {
            // The stream is built with the byte order of the first image, so later images in the
            // sequence are written with that same order even if prepareImage reports another.
            stream = BinaryStreamFactory.create(output, byteOrder);
            stream.getStream().seek(0L, 0);

            // TIFF header: byte order mark, version 42 and offset of the first IFD
            stream.writeShort((short) byteOrder);
            stream.writeShort((short) 42);
            stream.writeLong(8L);
            headerPending = false;
        }

        long[][] offs = new long[][] {pageOffsets};
        frame.writeFrame(frame, stream, false, frame.getOptions(), frame.getTags());
        pageOffsets = offs[0];
    }

    @Override
    public void endWriteSequence() throws IOException {
        // Resets every sequence field so a new prepareWriteSequence starts from a fresh header and
        // byte order, then releases the binary stream.
        headerPending = false;
        sequenceStarted = false;
        byteOrder = 0;
        pageOffsets = null;
        stream.dispose();
        stream = null;
    }

    /**
     * Builds the frame to write. If the image carries TiffMetadata with a loaded TIFF, its frame
     * is a template: reused as is when size and every pixel match, otherwise its options feed
     * configureOptions and its tags are copied to a new frame. Without such metadata, a fresh tag
     * set is made from the dpiX/dpiY properties. io[0] holds the caller's byte order on entry and
     * the chosen one on return.
     */
    private TiffFrame prepareImage(IIOImage image, int[] io) {
        RenderedImage img = image.getRenderedImage();
        IIOMetadata imgMetadata = image.getMetadata();
        TiffFrame frm = null;
        int width = img.getWidth();
        int height = img.getHeight();
        // The rendered image is cast to BufferedImage, so other RenderedImage types are not
        // accepted here.
        int[] imagePixels = toArgbPixels((BufferedImage) img);
        int byteOrder = io[0];
        if (imgMetadata != null && imgMetadata instanceof TiffMetadata && ((TiffMetadata) imgMetadata).getTiff() != null) {

            TiffMetadata metadata = (TiffMetadata) imgMetadata;
            TiffFrame frame = metadata.getImage();
            // The template's byte order is only used when the caller has not chosen one (0), as at
            // the start of a sequence.
            if (byteOrder == 0)
                byteOrder = metadata.getTiff().getByteOrder();

            // if size and pixels match the template frame, it is reused unchanged
            if (frame.getWidth() == width && frame.getHeight() == height) {
                int[] framePixels = frame.readPixels(new Rectangle2(0, 0, width, height));
                if (imagePixels.length == framePixels.length) {
                    boolean fullMatch = true;
                    for (int i = 0; i < imagePixels.length; i++) {
                        if (imagePixels[i] != framePixels[i]) {
                            fullMatch = false;
                            break;
                        }
                    }
                    if (fullMatch)
                        frm = frame;
                }
            }
            // Pixels or size differ, so a new frame is built with options copied from the template
            // and adjusted to this image.
            if (frm == null) {
                TiffTagCollection opts = configureOptions(
                        img,
                        new TiffTagCollection(frame.getOptions()));

                frm = new TiffFrame(
                        opts,
                        width,
                        height);

                frm.setTags(frame.getTags());
                frm.writePixels(new Rectangle2(0, 0, width, height), imagePixels);
            }
        }
        else {
            TiffTagCollection defaultTags = new TiffTagCollection();
            Object propX = img.getProperty("dpiX");
            Object propY = img.getProperty("dpiY");
            // Resolution is stored as hundredths: a dpiX of 96.5 gives 9650/100. Fractions finer
            // than 0.01 are cut off by longValue.
            if (propX != BufferedImage.UndefinedProperty)
                defaultTags.setXResolution(new LongFraction(Float.valueOf((float)propX * 100f).longValue(), 100));
            if (propY != BufferedImage.UndefinedProperty)
                defaultTags.setYResolution(new LongFraction(Float.valueOf((float)propY * 100f).longValue(), 100));
            // Unit 2 is inch; with no dpi properties this also makes configureOptions choose its
            // inch-based default resolution.
            defaultTags.setResolutionUnit(2);

            TiffTagCollection opts = configureOptions(
                    img,
                    defaultTags);

            frm = new TiffFrame(
                    opts,
                    width,
                    height);

            frm.writePixels(new Rectangle2(0, 0, width, height), imagePixels);
            // In this branch the byte order always comes from the new options, whatever value
            // io[0] held on entry.
            byteOrder = opts.getByteOrder();
        }
        io[0] = byteOrder;
        return frm;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null)
            throw new IllegalStateException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        // 0x4D4D ("MM") unless the image supplies its own byte order
        int[] io = new int[] {19789};
        TiffFrame frame = prepareImage(image, io);
        // For a single write this is 0x4D4D unless the template metadata branch kept it; byte
        // order is only taken from metadata when it starts as 0.
        int byteOrder = io[0];

        BinaryStream stream = BinaryStreamFactory.create(this.output, byteOrder);
        // Writing starts at offset 0 of the output, so any earlier content at the start is
        // overwritten.
        stream.getStream().seek(0L, 0);

        stream.writeShort((short) byteOrder);
        stream.writeShort((short) 42);
        stream.writeLong(8L);

        TiffFrame.writeFrame(frame, stream, true, frame.getOptions(), frame.getTags());
        stream.dispose();
    }

    /**
     * Adjusts the given tag collection to match the image and returns the same object. Steps run
     * in order: planar layout, photometric, compression, predictor, bits per sample, sample
     * format, extra samples, palette, resolution and strips. Later steps read values set by
     * earlier ones, such as maxBpp and photometric.
     */
    private TiffTagCollection configureOptions(RenderedImage img, TiffTagCollection options) {
        ColorModel colorModel = img.getColorModel();
        SampleModel smpleModel = img.getSampleModel();

        // planar configuration 1: pixel interleaved
        if (options.getPlanarConfiguration() != 1)
            options.setPlanarConfiguration(1);

        short[] extraSamples = null;
        int photometric = -1;
        // A photometric tag already present is kept, except palette (3) when the image has no
        // index color model; -1 means still undecided.
        if (options.getTag(262) != null) { // TIFF tag is specified
            photometric = options.getPhotometric();
            if (photometric == 3 && !(colorModel instanceof IndexColorModel))
                photometric = -1;
        }


        int[] samplesPerPixel = smpleModel.getSampleSize();
        int numChannels = smpleModel.getNumBands();
        boolean hasAlpha = false;

        // An alpha band is not counted as a color channel; it is described by one extra sample
        // instead.
        if (numChannels > 1 && colorModel != null && colorModel.hasAlpha()) {
            numChannels -= 1;
            hasAlpha = true;
            // 1 - associated (premultiplied) alpha, 2 - unassociated alpha
            extraSamples = new short[] { colorModel.isAlphaPremultiplied() ? (short) 1 : (short) 2 };
        }

        // A "bitspPixel" property of 48 or 32 overrides the band count taken from the sample
        // model.
        Object bitsperpixelObj = img.getProperty("bitspPixel");
        int bitsPerPixel = 0;
        if (!bitsperpixelObj.equals(BufferedImage.UndefinedProperty)) {
            bitsPerPixel = (Integer) bitsperpixelObj;
        }
        // 48 and 32 bits per pixel are written as RGB, 32 with an alpha sample
        if (bitsPerPixel == 48) {
            numChannels = 3;
            hasAlpha = false;
        }
        else if (bitsPerPixel == 32) {
            numChannels = 3;
            hasAlpha = true;
        }
        // 3 bands <=> RGB
        if (numChannels == 3) {
            int p = 2;
            if (photometric == -1)
                photometric = 2;
        }
        // 1 band with an index color model <=> palette
        else if (smpleModel.getNumBands() == 1 && colorModel instanceof IndexColorModel) {
            IndexColorModel icm = (IndexColorModel) colorModel;
            int r0 = icm.getRed(0);
            int r1 = icm.getRed(1);
            // Bilevel only when the map has exactly two grey entries, one pure black and one pure
            // white; e.g. entries 0 and 255 give black-is-zero. Any other index model is written
            // as a palette.
            if (icm.getMapSize() == 2 &&
                    r0 == icm.getGreen(0) &&
                    r0 == icm.getBlue(0) &&
                    r1 == icm.getGreen(1) &&
                    r1 == icm.getBlue(1) &&
                    (r0 == 0 || r0 == 255) && (r1 == 0 || r1 == 255) &&
                    r0 != r1) {

                // bilevel: 1 - black is zero, 0 - white is zero
                boolean blackIsZero = (r0 == 0);
                if (photometric != 1 &&
                        photometric != 0) {
                    photometric = blackIsZero ?
                            1 : 0;

                }
            }
            else {
                photometric = 3;
            }

        }
        else {
            // Neither RGB nor index-based: the photometric value follows the color space type,
            // falling back to 1 (black is zero).
            int photometricDefault = 1;

            if (colorModel != null) {
                switch (colorModel.getColorSpace().getType()) {
                    case ColorSpace.TYPE_Lab:
                        photometricDefault = 8;
                        break;
                    case ColorSpace.TYPE_YCbCr:
                        photometricDefault = 6;
                        break;
                    case ColorSpace.TYPE_CMYK:
                        photometricDefault = 5;
                        break;
                    default:
                        photometricDefault = 1;
                }
            }
            if (photometric == -1)
                photometric = photometricDefault;
        }

        options.setPhotometric(photometric);


        // Determine compression
        Object compressionValuesProp = img.getProperty("encoderParameters");
        // The "encoderParameters" property can override compression; mapCompression keeps the
        // current value when no entry matches.
        if (!compressionValuesProp.equals(BufferedImage.UndefinedProperty))
            options.setCompression(
                    mapCompression(
                            compressionValuesProp,
                            options.getCompression()));



        // Determine prediction algorithm: a predictor is kept only for 8-bit samples
        int prediction = options.getPredictor();
        if (samplesPerPixel[0] != 8 ||
                prediction != 1 && prediction != 2)
            options.setPredictor(1);
        boolean isJpegCompressionPossible = false;
        // JPEG is only considered for three 8-bit channels when tag 34665 is present, and then
        // only for uncompressed RGB/YCbCr data or compression 6.
        if (numChannels == 3 && samplesPerPixel[0] == 8 &&
                samplesPerPixel[1] == 8 &&
                samplesPerPixel[2] == 8 &&
                options.getTag(34665) != null) { // TIFF tag is specified

            if (options.getCompression() == 1 && (
                    photometric == 2 ||
                            photometric == 6)) {

                isJpegCompressionPossible = true;
            } else if (options.getCompression() == 6) {
                isJpegCompressionPossible = true;
            }

        }
        // Only compression 6 counts as old-style JPEG; it later forces a single strip covering the
        // whole image.
        boolean isOldStyleJpeg = isJpegCompressionPossible &&
                options.getCompression() == 6;

        // Bits per sample
        int[] bps = new int[numChannels + (hasAlpha ? 1 : 0)];
        int maxBpp = 0;
        for (int i = 0; i < numChannels; i++)
            maxBpp = Math.max(maxBpp, samplesPerPixel[i]);
        // Rounding example: 3 bits become 4, 5 to 7 become 8, 12 becomes 16 and 24 becomes 32; 1,
        // 2, 4, 8 and 16 stay as they are.
        if (maxBpp == 3) {
            maxBpp = 4;
        } else if (maxBpp > 4 && maxBpp < 8) {
            maxBpp = 8;
        } else if (maxBpp > 8 && maxBpp < 16) {
            maxBpp = 16;
        } else if (maxBpp > 16) {
            maxBpp = 32;
        }
        for (int i = 0; i < bps.length; i++)
            bps[i] = (short) maxBpp;

        if (bps.length == 1 && bps[0] == 1) {
            int[] bps2 = options.getBitsPerSample();
            if (bps2 == null || bps2.length != 1 || bps2[0] != 1)
                options.removeTag(258);
        }
        else {
            options.setBitsPerSample(bps);
        }

        int sampleFormat = -1;
        int[] sampleFormats = null;
        // Sample format is only derived when tag 339 is absent and samples are 16 or 32 bits; e.g.
        // 16-bit USHORT data gives 1, 32-bit FLOAT gives 3, anything else gives 2.
        if (options.getTag(339) == null &&
                (maxBpp == 16 || maxBpp == 32)) { // SAMPLEFORMAT is not specified and 16 or 32 bit int or float
            int sampleDataType = smpleModel.getDataType();
            // 1 - unsigned integer, 2 - signed integer, 3 - IEEE floating point
            if (maxBpp == 16 && sampleDataType == DataBuffer.TYPE_USHORT)
                sampleFormat = 1;
            else if (maxBpp == 32 && sampleDataType == DataBuffer.TYPE_FLOAT)
                sampleFormat = 3;
            else
                sampleFormat = 2;

            // One format entry is made for each sample the options report, all with the same
            // value.
            sampleFormats = new int [options.getSamplesPerPixel()];
            for (int i = 0; i < sampleFormats.length; i++)
                sampleFormats[i] = sampleFormat;


            options.setSampleFormat(sampleFormats);

        } else {
            sampleFormats = options.getSampleFormat();
        }
        // Only the first extra sample is written; without alpha, tag 338 is removed.
        if (extraSamples != null)
            options.setExtraSamples(extraSamples[0]);
        else
            options.removeTag(338);


        options.setBitsPerSample(bps);

        // Palette
        if (photometric == 3 &&
                colorModel instanceof IndexColorModel) {
            // The palette has 2^bps entries per plane; with 8 bits that is 256 red, then 256
            // green, then 256 blue values (768 in all).
            int[] colormapData = new int[3 * (1 << bps[0])];
            IndexColorModel icm = (IndexColorModel) colorModel;
            int numEntries = 1 << bps[0];

            // Colormap should be in the order
            // channel 0 (red) for all indices, channel 1 (green)
            // for all indices, channel 2 (blue) for all indices,

            int mapSize = Math.min(numEntries, icm.getMapSize());
            // 8-bit components are scaled to 16 bits: 255 becomes 65535 and 128 becomes 32896.
            // Entries past the model's map size stay 0.
            for (int i = 0; i < mapSize; i++) {
                colormapData[i] =
                        (icm.getRed(i) * 65535) / 255;
                colormapData[numEntries + i] =
                        (icm.getGreen(i) * 65535) / 255;
                colormapData[2 * numEntries + i] =
                        (icm.getBlue(i) * 65535) / 255;
            }

            options.setColorMap(colormapData);
        }
        else {
            options.removeTag(320);
        }


        // Tags 282 and 283 are X and Y resolution, 296 the unit, 286 and 287 the X and Y position.
        TiffTagValue xRes = options.getTag(282);                           // RATIONAL
        TiffTagValue yRes = options.getTag(283);                           // RATIONAL
        if (xRes == null && yRes == null) {
            TiffTagValue resolutionUnit = options.getTag(296);

            LongFraction[] defResolutions = new LongFraction[1];

            if (resolutionUnit == null && options.getTag(286) == null && options.getTag(287) == null) {
                // No resolution unit or position is specified - write 1/1 without a unit
                defResolutions[0] = new LongFraction(1, 1);
                options.setResolutionUnit(1);
            }
            else {

                    // The default assumes the longest image side spans 4 inches: an 800x600 image
                    // gives 800/4 = 200 per inch, or 80000/1016, about 78.7 per centimeter.
                    int resUnitVal = options.getResolutionUnit();
                    int resUnit = Math.max(img.getWidth(), img.getHeight());
                    switch (resUnitVal) {
                        case 2: // inch
                            defResolutions[0] = new LongFraction(resUnit, 4);
                            break;
                        case 3: // centimeter
                            defResolutions[0] = new LongFraction((int) (100L * resUnit), 1016);
                            break;
                        default:
                            defResolutions[0] = new LongFraction(1, 1);
                    }

            }


            options.setXResolution(defResolutions[0]);
            options.setYResolution(defResolutions[0]);
        }
        else if (xRes == null && yRes != null) {
            options.setXResolution(options.getYResolution());
        }
        else if (xRes != null && yRes == null) {
            options.setYResolution(options.getXResolution());
        }
        // Determine tiling/stripping parameters
        int imageWidth = img.getWidth();
        options.setImageWidth(imageWidth);
        int imageHeight = img.getHeight();
        options.setImageHeight(imageHeight);

        long rowsPerStrip;
        // An explicit rows-per-strip tag (278) is honored, with a negative value meaning one strip
        // for the whole image.
        if (options.getTag(278) != null) {
            rowsPerStrip = options.getRowsPerStrip();
            if (rowsPerStrip < 0) {
                rowsPerStrip = imageHeight;
            }
        }
        else {
            // about 8 KB per strip, at least 8 rows
            int td = 8192;
            // Rows per strip is 8192 divided by the bytes per row. Example: 100 pixels of 8-bit
            // grey is 100 bytes per row, giving 81 rows. 1000 pixels of 8-bit RGB is 3000 bytes
            // per row, giving 2, which is raised to 8.
            rowsPerStrip = Math.max(
                    Math.max(8192/((maxBpp*(numChannels + (hasAlpha ? 1 : 0))*imageWidth + 7)/8), 1),
                    8);

        }
        // A strip never holds more rows than the image has.
        rowsPerStrip = Math.min(rowsPerStrip, imageHeight);




        // Set default values
        boolean isTiled = false;
        int tileWidth = imageWidth;
        int tileHeight = (int)rowsPerStrip;

        // If compression is JPEG then set the tile size
        if (options.getCompression() == 7) {
            int maxSamplesPerPixel =
                    (numChannels == 1) ? 1 : 2;
            if (isTiled) {
                // Round tile dimensions to the nearest multiple of 8*maxSamplesPerPixel.
                int tw = 8*maxSamplesPerPixel;
                int th = 8*maxSamplesPerPixel;
                tileWidth = Math.max(
                        tw*((tileWidth + tw/2)/tw),
                        tw);
                tileHeight = Math.max(
                        th*((tileHeight + th/2)/th),
                        th);
            } else if (rowsPerStrip < imageHeight) {
                // Round rowsPerStrip to the nearest multiple of 8*maxSamplesPerPixel.
                int s = 8*maxSamplesPerPixel;
                rowsPerStrip =
                        tileHeight =
                                Math.max(
                                        s*((tileHeight + s/2)/s),
                                        s);
            }
        } else if (isOldStyleJpeg) {
            tileWidth = imageWidth;
            tileHeight = imageHeight;
        } else if (isTiled) {
            if (tileWidth % 16 != 0) {
                tileWidth = Math.max(16*((tileWidth + 8)/16), 16);
            }
            if (tileHeight % 16 != 0) {
                tileHeight = Math.max(16*((tileHeight + 8)/16), 16);
            }
        }

        // Counts are ceiling divisions: 1000 rows with 80 rows per strip give 13 strips.
        int tilesPerRow = (imageWidth + tileWidth - 1)/tileWidth;
        int tilesPerColumn = (imageHeight + tileHeight - 1)/tileHeight;

        if (!isTiled) {
            // tile tags are not used for stripped images
            options.removeTag(322);
            options.removeTag(323);
            options.removeTag(324);
            options.removeTag(325);
            options.setRowsPerStrip(rowsPerStrip);

            // Strip offsets and byte counts start as zero-filled arrays with one entry per strip.
            options.setStripOffsets(new long[tilesPerColumn]);
            options.setStripByteCounts(new long[tilesPerColumn]);
        }
        return options;
    }

    /**
     * Converts every pixel, row by row, into one packed ARGB int, so index y*width+x holds pixel
     * (x,y). The raster samples are decoded according to the image type, and the resulting Color
     * is packed by ColorUtils.toArgb.
     */
    private int[] toArgbPixels(BufferedImage img) {
        int width = img.getWidth();
        int height = img.getHeight();
        WritableRaster alpha = img.getAlphaRaster();
        ColorModel colorModel = img.getColorModel();
        boolean hasAlpha = alpha != null;
        Color color = null;
        int[] pix;
        int[] argb = new int[width * height];
        int index = 0;
        for(int y = 0; y < height; y++)
        {
            for(int x = 0; x < width; x++)
            {
                pix = img.getRaster().getPixel(x, y, (int[])null);
                switch (img.getType())
                {

                    case BufferedImage.TYPE_INT_RGB:
                        // For the INT RGB and BGR types the raster bands come out in red, green,
                        // blue order, and alpha is fixed at 255.
                        color = new Color(pix[0], pix[1], pix[2], 0xFF);
                        break;
                    case BufferedImage.TYPE_INT_ARGB_PRE:
                        color = new Color(img.getRGB(x, y), true);
                        break;
                    case BufferedImage.TYPE_INT_ARGB:
                        // Alpha comes from the separate alpha raster when the image has one,
                        // otherwise it is opaque.
                        color = new Color(pix[0], pix[1], pix[2], hasAlpha ? alpha.getPixel(x, y, (int[]) null)[0] : 0xFF);
                        break;
                    case BufferedImage.TYPE_INT_BGR:
                        color = new Color(pix[0], pix[1], pix[2], 0xFF);
                        break;
                    case BufferedImage.TYPE_3BYTE_BGR:
                    case BufferedImage.TYPE_4BYTE_ABGR:
                    case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                        // Byte-based types pass the raw samples to the color model, which returns
                        // the sRGB ARGB value; alpha is kept only if the model has it.
                        color = new Color(colorModel.getRGB(toByteArray(pix)), img.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_BYTE_GRAY:
                        color = new Color(colorModel.getRGB(new byte[] {(byte)pix[0]}), img.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_USHORT_GRAY:
                        color = new Color(colorModel.getRGB(new short[] {(short)pix[0]}), img.getColorModel().hasAlpha());
                        break;
                    case BufferedImage.TYPE_BYTE_BINARY:
                    case BufferedImage.TYPE_BYTE_INDEXED:
                        color = new Color(colorModel.getRGB(pix[0]), img.getColorModel().hasAlpha());
                        break;
                    default:
                        color = new Color(img.getRGB(x, y), img.getColorModel().hasAlpha());
                }

                argb[index++] = ColorUtils.toArgb(color);
            }
        }
        return argb;
    }

    /**
     * Each int keeps only its low 8 bits, so a sample of 200 becomes the byte -56, which has the
     * same bit pattern as 200.
     */
    private byte[] toByteArray(int[] int32) {
        byte[] res = new byte[int32.length];
        for (int i = 0; i < int32.length; i++) {
            res[i] = (byte)int32[i];
        }
        return res;
    }

    /**
     * Looks through the encoder parameters for the first entry whose id matches the fixed id and
     * maps its value to a TIFF compression code. Unknown values and missing entries keep
     * defaultCompression.
     */
    private int mapCompression(Object encoderParams, int defaultCompression) {
        FieldTypeId g = new FieldTypeId("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
        int compression = defaultCompression;
        // Each item must be an Object[] pair of a FieldTypeId and an Integer; other shapes fail
        // with a cast exception.
        for (Object item : (Object[])encoderParams) {
            Object[] param = (Object[]) item;
            FieldTypeId guid = (FieldTypeId) param[0];
            int val = (Integer) param[1];
            if (guid.equals(g)) {
                // TIFF compression: 5 - LZW, 3 - CCITT T.4, 4 - CCITT T.6, 2 - CCITT RLE
                switch (val) {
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
                // The search stops at the first matching id, even when its value was not one of
                // the mapped ones.
                break;
            }
        }
        return compression;
    }
}
