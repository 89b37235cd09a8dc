/*
 * Wraps a raster image, held as one or more ImageFrame objects that each carry a java.awt
 * BufferedImage, and adds creation, loading, pixel access, cropping, color removal and encoding on
 * top of AbstractRasterImage. An image can come from a size plus a format code, from another image
 * (resized), or from a stream, file or class resource; loadFrames decodes these through an
 * ImageCodec into frames, and writeImage encodes all frames back through a codec. Per-pixel reads
 * and writes go to the first frame's BufferedImage. Several packed 16-bit and 32-bit format codes
 * are decoded by hand, and a cursor-style reader over ColorBlend state walks packed palette
 * indices. A RegionLocker holds the lock state: getPixel and setPixel refuse to run while a region
 * is locked, so every lockPixels call must be paired with unlockPixels.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFrame;
import com.aspose.slides.internal.convert.internal.imaging.PaletteTables;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.PixelFormats;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.internal.convert.internal.imaging.WriteOptions;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileAlreadyExistsException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MissingFileException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.support.convert.convert.support.ImageCodec;
import com.aspose.slides.internal.support.internal.support.RegionLocker;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Bitmap type raster image
 */
public final class Bitmap extends AbstractRasterImage {
    /**
     * Set only by the constructor that takes an explicit format code, from that format's channel
     * masks; other constructors leave it null.
     */
    private ColorModel colorModel = null;
    /**
     * Owns all lock state for this bitmap; lockPixels, unlockPixels and isLocked all delegate
     * here, so pixel accessors can detect an outstanding lock.
     */
    private RegionLocker regionLocker = new RegionLocker(this);
    /**
     * Format code recorded at construction or read from the first decoded frame's "pixelFormat"
     * property; getFormatCode lets it override the code derived from the color model in some
     * cases.
     */
    protected int pixelFormat = 0;

    /**
     * Wraps one already decoded frame without copying or resizing; extractFrames uses it to seed
     * the clone with its first cropped frame.
     */
    Bitmap(ImageFrame frame) {
        super.addFrame(frame, false);
    }

    /**
     * The delegated constructor allocates the image before these checks run, so a non-positive
     * size is already rejected by createImageWithFormat; only a null Graphics reaches this
     * ArgumentException after allocation.
     */
    public Bitmap(int bitmapWidth, int bitmapHeight, Graphics g) {
        this(bitmapWidth, bitmapHeight, 2498570);
        if ((g == null) || (bitmapWidth <= 0) || (bitmapHeight <= 0)) {
            throw new ArgumentException();
        } else {
            // The new bitmap takes its resolution from the Graphics so drawing it back onto that
            // surface keeps the same DPI on both axes.
            getCurrentFrame().setDpiX(g.getDpiX());
            getCurrentFrame().setDpiY(g.getDpiY());
        }

    }

    public Bitmap(final AbstractRasterImage abstractRasterImage) {
        this(abstractRasterImage, abstractRasterImage.getBoundsSize());
    }

    public Bitmap(final AbstractRasterImage abstractRasterImage, final ImageSize imageSize) {
        this(abstractRasterImage, imageSize.getWidth(), imageSize.getHeight());
    }

    /**
     * The source's current frame is resized into a fresh ARGB BufferedImage first, so this bitmap
     * never shares pixel data with the source and is tagged as an in-memory BMP.
     */
    public Bitmap(final AbstractRasterImage abstractRasterImage, int width, int height) {
        super(resizeImage(abstractRasterImage, width, height), ImageFormat.memoryBmp());
    }

    Bitmap(Image image, ImageFormat ioFormat) {
        super(image, ioFormat);
    }

    private static String validateFileName(final String filename) {
        if (filename == null)
            throw new ArgumentNullException("Value of 'filename' cannot be null");
        return filename;
    }

    /**
     * No pixel conversion is done: the requested code must equal the format derived from the
     * wrapped image, otherwise construction fails with NotSupportedException.
     */
    private Bitmap(Image image, ImageFormat ioFormat, int pixelFormat) {
        this(image, ioFormat);
        if (pixelFormat != this.getFormat()) {
            throw new NotSupportedException("Converting PixelFormat is not implemented yet.");
        }
    }

    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    /**
     * After the image is allocated, a DirectColorModel is built from the channel masks for the
     * code; when fewer than four masks are returned, the missing green, blue or alpha masks become
     * 0.
     */
    public Bitmap(int width, int height, int pixelFormat) {
        super(createImageWithFormat(width, height, pixelFormat), ImageFormat.memoryBmp());
        this.pixelFormat = pixelFormat;
        final int[] bitMasks = PixelFormats.getChannelMasks(pixelFormat);
        colorModel = new DirectColorModel(
                getHighByte(pixelFormat),
                bitMasks[0],
                (bitMasks.length > 1) ? bitMasks[1] : 0,
                (bitMasks.length > 2) ? bitMasks[2] : 0,
                (bitMasks.length > 3) ? bitMasks[3] : 0);
    }

    /**
     * The public stream and file constructors pass a null expected format, so loadFrames detects
     * the codec from the data itself.
     */
    public Bitmap(final SeekableStream seekableStream) {
        this(validateStream(seekableStream), false, null);
    }

    public Bitmap(final String filename) {
        this(validateFileName(filename), false, null);
    }

    public Bitmap(final SeekableStream seekableStream, boolean useIcm) {
        this(validateStream(seekableStream), useIcm, null);
    }

    public Bitmap(String filename, boolean useIcm) {
        this(validateFileName(filename), useIcm, null);
    }

    /**
     * A stream whose position is at or past its end is rewound to 0 so that a stream already read
     * once can be decoded again; any other position is kept and decoding starts there.
     */
    private static SeekableStream validateStream(final SeekableStream seekableStream) {
        if (seekableStream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        if (seekableStream.getPosition() >= seekableStream.getLength()) {
            seekableStream.setPosition(0L);
        }
        return seekableStream;
    }

    /**
     * Builds an int-packed BufferedImage whose pixels use 0x00FF0000, 0x0000FF00, 0x000000FF and
     * 0xFF000000 as red, green, blue and alpha masks over a zero-filled width*height array;
     * hasBit19 on the code decides whether the image is marked premultiplied.
     */
    private static BufferedImage createDirectImage(int width, int height, int pixelFormat) {
        WritableRaster raster = null;
        ColorModel cmodel = null;
        DirectColorModel dcm = null;
        DataBufferInt db = null;
        if (hasBit18(pixelFormat)) {
            dcm = new DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000);
            int[] bitMasks = new int[]{dcm.getRedMask(), dcm.getGreenMask(), dcm.getBlueMask(), dcm.getAlphaMask()};
            SinglePixelPackedSampleModel sm = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, width, height, bitMasks);
            db = new DataBufferInt(new int[width * height], width * height, 0);
            raster = Raster.createWritableRaster(sm, db, new Point(0, 0));
            cmodel = dcm;
        } else {
            dcm = new DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000);
            int[] bitMasks = new int[]{dcm.getRedMask(), dcm.getGreenMask(), dcm.getBlueMask(), dcm.getAlphaMask()};
            SinglePixelPackedSampleModel sm = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, width, height, bitMasks);
            db = new DataBufferInt(new int[width * height], width * height, 0);
            raster = Raster.createWritableRaster(sm, db, new Point(0, 0));
            cmodel = dcm;
        }
        return new BufferedImage(cmodel, raster, hasBit19(pixelFormat), null);
    }

    /**
     * Rejects non-positive sizes, then picks the BufferedImage type for the code; the two palette
     * codes get an IndexColorModel with hasAlpha true, no transparent index and a byte transfer
     * type, sized to 256 or 16 entries from PaletteTables, and every other code gets a plain image
     * of the mapped type.
     */
    private static BufferedImage createImageWithFormat(int width, int height, int pixelFormat) {
        if ((width <= 0) || (height <= 0)) {
            throw new ArgumentException("Argument width[" + width + "] or height[" + height + "] cannot be less or equal to zero");
        } else {
            int imgType = toBufferedImageType(pixelFormat);
            final int bitCount = getHighByte(pixelFormat);
            if (pixelFormat == 198659) {
                return new BufferedImage(width, height, imgType, new IndexColorModel(bitCount, 256, PaletteTables.PALETTE_256, 0, true, -1, 0));
            } else if (pixelFormat == 197634) {
                RasterImage.computeStride(width, 4);
                return new BufferedImage(width, height, imgType, new IndexColorModel(bitCount, 16, PaletteTables.PALETTE_16, 0, true, -1, 0));
            } else {
                return new BufferedImage(width, height, imgType);
            }
        }
    }

    /**
     * Decoding reads through a MemoryCacheImageInputStream over the stream's InputStream view;
     * useIcm is accepted but not consulted in this code path.
     */
    Bitmap(final SeekableStream seekableStream, boolean useIcm, ImageFormat expectedFormat) {
        final InputStream is = seekableStream.toInputStream();
        loadFrames(new MemoryCacheImageInputStream(is), expectedFormat);
    }

    /**
     * A missing file is reported as ArgumentException carrying the file name; the FileStream is
     * closed in finally whether decoding succeeds or throws.
     */
    Bitmap(final String filename, boolean useIcm, ImageFormat expectedFormat) {
        FileStream fs = null;
        try {
            fs = new FileStream(filename, 3, 1);
        } catch (MissingFileException e) {
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }
        try {
            final InputStream is = fs.toInputStream();
            loadFrames(new MemoryCacheImageInputStream(is), expectedFormat);
        } finally {
            if (fs != null) {
                fs.close();
            }
        }
    }

    /**
     * The resource name is resolved by Class.getResourceAsStream on the given type, so a relative
     * name is looked up in that class's package and a leading slash makes it absolute.
     */
    public Bitmap(final TypeInfoBase type, final String resource) {
        final Class<?> cls = type.getType();
        // A null name fails here with the same message as a missing resource, and the message
        // renders the name as "null".
        if (resource == null) {
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + cls.toString() + "'");
        }
        final InputStream is = cls.getResourceAsStream(resource);
        cls.getResourceAsStream(resource);
        if (is == null) {
            throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + cls.toString() + "'");
        }
        loadFrames(new MemoryCacheImageInputStream(is), null);
    }

    /**
     * Picks a codec by sniffing the stream when no format is expected, or by the expected format
     * otherwise. A null codec gives ArgumentException in the first case and ArgumentNullException
     * in the second.
     */
    private void loadFrames(final MemoryCacheImageInputStream input, final ImageFormat expectedFormat) {
        ImageCodec codec = null;
        if (expectedFormat == null) {
            codec = ImageCodec.fromInputStream(input);
        } else {
            codec = ImageCodec.fromFormat(expectedFormat);
        }
        if (codec == null && expectedFormat == null) {
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        } else if (codec == null) {
            throw new ArgumentNullException("ImageCodec was not found for format: " + expectedFormat.toString());
        } else {
            try {
                codec.setStream(input);
                // The pixel format is taken from the first frame only. The first frame is added
                // with false and each later frame with true until readNext returns null, so
                // multi-frame files such as animations keep every frame in order.
                ImageFrame frame = codec.readFirst();
                readPixelFormat(frame);
                super.addFrame(frame, false);
                frame = codec.readNext();
                while (frame != null) {
                    super.addFrame(frame, true);
                    frame = codec.readNext();
                }
                // These flag bits are set only after all frames were read without an exception.
                flags |= 0x12000;
            } catch (FileAlreadyExistsException ex) {
                throw ex;
            } finally {
                if (codec != null)
                    codec.dispose();
            }
        }
    }

    /**
     * The property is cast to Integer, so a frame whose "pixelFormat" property holds another type
     * fails with ClassCastException; a missing property leaves the field unchanged.
     */
    private void readPixelFormat(ImageFrame frame) {
        if ((frame != null) && (frame.getProperty("pixelFormat") != null)) {
            this.pixelFormat = ((Integer) frame.getProperty("pixelFormat")).intValue();
        }
    }

    private boolean isInBounds(int x, int y) {
        return isWithinBounds(x, y, getWidth2(), getHeight2());
    }

    /**
     * Half-open bounds: for a 10x5 image, x must be 0..9 and y 0..4, so (10, 0) is out of range.
     */
    private boolean isWithinBounds(int x, int y, int width, int height) {
        return (x >= 0) && (x < width) && (y >= 0) && (y < height);
    }

    /**
     * Reinterprets the current frame's data buffer as 32-bit RGB with no alpha mask and writes it
     * as a single frame, copying thumbnails, DPI and color space from the given frame.
     */
    private void writeSingleFrame(ImageOutputStream ims, ImageCodec imageCodec, ImageFormat imageFormat, ImageFrame imageFrame) {
        final int pixelFormat = getFormat();
        final ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        DataBuffer db = ((BufferedImage) getCurrentFrame().getImage()).getRaster().getDataBuffer();
        DirectColorModel dcm = (DirectColorModel) colorModel;
        Raster destRaster = null;
        dcm = new DirectColorModel(32, 0x00FF0000, 0x0000FF00, 0x000000FF);
        int[] bandMasks = new int[]{dcm.getRedMask(), dcm.getGreenMask(), dcm.getBlueMask()};
        new PixelInterleavedSampleModel(
                db.getDataType(),
                getWidth2(),
                getHeight2(),
                32,
                32 * getWidth2(),
                new int[]{16, 8, 0});
        // The banded raster reads the existing buffer in place rather than copying the pixels.
        destRaster =
                Raster.createBandedRaster(
                        db,
                        getWidth2(),
                        getHeight2(),
                        32 * getWidth2(),
                        new int[]{0, 1, 2},
                        new int[]{16, 8, 0},
                        null);
        BufferedImage img = new BufferedImage(dcm, destRaster, hasBit19(pixelFormat), null);

        ImageFrame imgFrame = new ImageFrame(img, imageFrame.getThumbnails(),
                imageFormat, imageFrame.getDpiX(), imageFrame.getDpiY(), imageFrame.getColorSpace());
        imgFrame.setMetadata(imgFrame.getMetadata());
        imageCodec.setStream(ims);
        imageCodec.writeFrame(imgFrame);

    }

    /**
     * Flushes the current frame's image and writes metadata before encoding. GIF, TIFF and JPEG
     * codecs are pointed at the SeekableStream output, while every other codec writes to the
     * ImageOutputStream; all frames are then written, not only the current one.
     */
    @Override
    protected void writeImage(ImageOutputStream ims, ImageCodec imageCodec, WriteOptions writeOptions, SeekableStream output) {
        final ImageFrame imageFrame = getCurrentFrame();
        imageFrame.getImage().flush();
        writeMetadata(writeOptions, imageFrame);
        if ((imageCodec.getFormatType().equals(ImageFormat.gif()))
                || (imageCodec.getFormatType().equals(ImageFormat.tiff()))
                || (imageCodec.getFormatType().equals(ImageFormat.jpeg()))
        ) {
            imageCodec.setStream(output);
        } else {
            imageCodec.setStream(ims);
        }
        imageCodec.writeFrames(getFrames());
    }

    /**
     * Equal sizes copy the current frame unchanged onto a new ARGB buffer; otherwise the frame is
     * smooth-scaled with getScaledInstance and drawn onto an ARGB buffer sized from the scaled
     * image.
     */
    private static Image scaleImage(final AbstractRasterImage src, int newWidth, int newHeight) {
        if (src == null) {
            throw new ArgumentNullException("original");
        }
        Image img = null;
        BufferedImage bImg = null;
        if ((src.getWidth2() == newWidth) && (src.getHeight2() == newHeight)) {
            img = src.getCurrentFrame().getImage();
            bImg = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
        } else {
            img = src.getCurrentFrame().getImage().getScaledInstance(newWidth, newHeight, BufferedImage.SCALE_SMOOTH);
            bImg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        }
        Graphics2D g = bImg.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return bImg;
    }

    /**
     * Example: a 200x100 source resized to 100x50 gives xScale 0.5 and yScale 0.5. When hasBit16
     * is false for the source format, getScaledInstance does the scaling. When it is true, the
     * image is first drawn at its original size onto an ARGB buffer and then scaled with a
     * bilinear AffineTransformOp. Because 0.5 < 1, that result is also passed through
     * Graphics.flatten. Equal sizes only copy onto an ARGB buffer.
     */
    private static Image resizeImage(final AbstractRasterImage src, int newWidth, int newHeight) {
        if (src == null) {
            throw new ArgumentNullException("original");
        }
        Image img = null;
        BufferedImage bImg = null;
        BufferedImage dImg = null;
        double xScale = (double) newWidth / (double) src.getWidth2();
        double yScale = (double) newHeight / (double) src.getHeight2();
        boolean needToResize = (src.getWidth2() != newWidth) || (src.getHeight2() != newHeight);
        boolean saveTransparency = hasBit16(src.getFormat());
        if (needToResize && !saveTransparency) {
            img = src.getCurrentFrame().getImage().getScaledInstance(newWidth, newHeight, BufferedImage.SCALE_SMOOTH);
            bImg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        } else {
            img = src.getCurrentFrame().getImage();
            bImg = new BufferedImage(src.getWidth2(), src.getHeight2(), BufferedImage.TYPE_INT_ARGB);
        }
        Graphics2D g = bImg.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        if (needToResize && saveTransparency) {
            BufferedImageOp op = new AffineTransformOp(AffineTransform.getScaleInstance(xScale, yScale), AffineTransformOp.TYPE_BILINEAR);
            dImg = op.filter(bImg, null);
            if ((xScale < 1) || (yScale < 1)) {
                dImg = (BufferedImage) Graphics.flatten(new Bitmap(dImg, ImageFormat.memoryBmp())).getCurrentFrame().getImage();
            }
            bImg = dImg;
        }
        return bImg;
    }

    /**
     * True while a packed byte is partly consumed (bitIndex >= 0) or while the cursor row and
     * column are still inside the bounds; a null reader has no data.
     */
    static boolean hasPendingData(ColorBlend pixelReader) {
        if (pixelReader != null) {
            return (pixelReader.bitIndex >= 0) ||
                    ((pixelReader.row < (pixelReader.bounds.getY() + pixelReader.bounds.getHeight())) &&
                            (pixelReader.col < (pixelReader.bounds.getX() + pixelReader.bounds.getWidth())));
        }
        return false;
    }


    /**
     * Returns the next pixel value at the reader's cursor and advances it left to right, then to
     * the next row. pixelBytes selects the layout: 1 is one byte per index, a positive value is
     * pixels packed per byte, -4 is a 32-bit value and any other negative value is three bytes. A
     * null reader yields the ARGB of alpha 255, red 255, green 0, blue 255.
     */
    int readPixelIndex(ColorBlend pixelReader) {
        int result = 0;
        int index = 0;
        if (pixelReader == null) {
            return ColorValue.fromArgb(255, 255, 0, 255).toArgb();
        } else if (pixelReader.pixelBytes == 1) {
            // buffer starts at the byte for bounds.x on the current row, so the column is taken
            // relative to bounds.x.
            result = (pixelReader.buffer[pixelReader.col - pixelReader.bounds.getX()] & 0xFF);
            pixelReader.col++;
            if (pixelReader.col >= (pixelReader.bounds.getX() + pixelReader.bounds.getWidth())) {
                pixelReader.col = pixelReader.bounds.getX();
                pixelReader.row++;
                // When a row ends, the buffer is refilled from the source at the start of the next
                // row's region. If that offset is past the end of the data, the old buffer is
                // kept, and hasPendingData already reports false because the row has left the
                // bounds.
                int offset = pixelReader.row * (pixelReader.source.getStride()) + pixelReader.col;
                byte[] data = (byte[]) pixelReader.source.getImageData().getDataBuffer().getArray();
                if (data.length > offset) {
                    pixelReader.buffer = new byte[data.length - offset];
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(data), offset, ArrayUtil2.wrap(pixelReader.buffer), 0, data.length - offset);
                }
                index = 0;
            }
        } else if (pixelReader.pixelBytes > 0) {
            // bitIndex -1 means a fresh source byte is needed. At the first column of a row whose
            // x is not on a byte boundary, the byte is pre-shifted past the leading pixels. For
            // example, with 4bpp and bounds.x 5, alignment is 5 & 1 = 1, so one pixel is skipped.
            if (pixelReader.bitIndex < 0) {
                pixelReader.value = (short) pixelReader.buffer[pixelReader.col / pixelReader.pixelBytes - pixelReader.bounds.getX() / pixelReader.pixelBytes];
                pixelReader.bitIndex = 0;
                if (pixelReader.col == pixelReader.bounds.getX()) {
                    int alignment = (pixelReader.col & (pixelReader.pixelBytes - 1));
                    if (alignment != 0) {
                        pixelReader.value <<= (alignment * pixelReader.bitsPerPixel);
                        pixelReader.bitIndex = alignment;
                    }
                }
            }
            // Worked 4bpp example: byte 0xB0 sign-extends to short 0xFFB0. Shifting left 4 gives
            // 0xFB00, and (0xFB00 >> 8) & 0xF gives 0xB. The next call shifts to 0xB000 and yields
            // 0x0. The mask drops the sign-extended high bits.
            pixelReader.value <<= pixelReader.bitsPerPixel; // shift me one pixel to the left
            result = (pixelReader.value >> 8) & pixelReader.mask; // take the bits above the low byte and apply the mask
            pixelReader.col++;
            pixelReader.bitIndex++;
            // Once pixelBytes pixels have been taken from the current byte, the next call loads a
            // new byte.
            if (pixelReader.bitIndex >= pixelReader.pixelBytes) {
                pixelReader.bitIndex = -1;
            }
            if (pixelReader.col >= (pixelReader.bounds.getX() + pixelReader.bounds.getWidth())) {
                pixelReader.col = pixelReader.bounds.getX();
                pixelReader.row++;
                // The byte offset of the column is col*bits/8; for 4bpp at column 5 that is 5*4/8
                // = 2, which matches the col >> 1 used in initPixelReader.
                int offset = pixelReader.row * (pixelReader.source.getStride()) + pixelReader.col * getBitCount(pixelReader.source.getPixelFormat()) / 8;
                byte[] data = (byte[]) pixelReader.source.getImageData().getDataBuffer().getArray();
                if (data.length > offset) {
                    pixelReader.buffer = new byte[data.length - offset];
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(data), offset, ArrayUtil2.wrap(pixelReader.buffer), 0, data.length - offset);
                }
                index = 0;
                pixelReader.bitIndex = -1;
            }
        } else if (pixelReader.pixelBytes == -4) {
            // The 32-bit value is read at four bytes per column from the region's start; index is
            // local and does not carry between calls.
            result = ByteConverter.readInt32Bits(pixelReader.buffer, (pixelReader.col - pixelReader.bounds.getX()) * (-pixelReader.pixelBytes));
            index -= pixelReader.pixelBytes;
            pixelReader.col++;
            if (pixelReader.col >= (pixelReader.bounds.getX() + pixelReader.bounds.getWidth())) {
                pixelReader.col = pixelReader.bounds.getX();
                pixelReader.row++;
                int offset = pixelReader.row * (pixelReader.source.getStride()) + pixelReader.col * (-pixelReader.pixelBytes);
                byte[] data = (byte[]) pixelReader.source.getImageData().getDataBuffer().getArray();
                if (data.length > offset) {
                    pixelReader.buffer = new byte[data.length - offset];
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(data), offset, ArrayUtil2.wrap(pixelReader.buffer), 0, data.length - offset);
                }
                index = 0;
            }
        } else {
            int start = (pixelReader.col - pixelReader.bounds.getX()) * (-pixelReader.pixelBytes);
            // The three bytes are assembled low to high as blue, green and red, and alpha is
            // forced to 255; for bytes 0x10, 0x20, 0x30 the result is 0xFF302010.
            result = (pixelReader.buffer[start] & 0xFF) | ((pixelReader.buffer[start + 1] & 0xFF) << 8) | ((pixelReader.buffer[start + 2] & 0xFF) << 16) | (255 << 24);
            index -= pixelReader.pixelBytes;
            pixelReader.col++;
            if (pixelReader.col >= (pixelReader.bounds.getX() + pixelReader.bounds.getWidth())) {
                pixelReader.col = pixelReader.bounds.getX();
                pixelReader.row++;
                int offset = pixelReader.row * (pixelReader.source.getStride()) + pixelReader.col * (-pixelReader.pixelBytes);
                byte[] data = (byte[]) pixelReader.source.getImageData().getDataBuffer().getArray();
                if (data.length > offset) {
                    pixelReader.buffer = new byte[data.length - offset];
                    ArrayUtil2.arraycopy(ArrayUtil2.wrap(data), offset, ArrayUtil2.wrap(pixelReader.buffer), 0, data.length - offset);
                }
                index = 0;
            }
        }
        return result;
    }

    /**
     * Sets up a ColorBlend cursor over a rectangle of source and copies the source bytes from the
     * rectangle's first byte to the end of the data. The rectangle must lie fully inside the
     * source; null arguments, image data that is null or a rectangle out of range all throw
     * ArgumentException. The method only returns true and never false.
     */
    boolean initPixelReader(ColorBlend destination, RasterImage source, int col, int row, int rectWidth, int rectHeight) {
        if ((destination == null) || (source == null) || (source.getImageData() == null)) {
            throw new ArgumentException();
        }
        if ((col < 0) || (row < 0) || (((col + rectWidth) > source.getWidth()) || ((row + rectHeight) > source.getHeight()))) {
            throw new ArgumentException();
        }
        destination.bounds.setX(col);
        destination.bounds.setY(row);
        destination.bounds.setWidth(rectWidth);
        destination.bounds.setHeight(rectHeight);
        destination.col = col;
        destination.row = row;
        destination.bitIndex = -1;
        byte[] arr = (byte[]) source.getImageData().getDataBuffer().getArray();
        // Start offset = row * stride plus the column's byte offset; for example, 4bpp at column
        // 5, row 2 with stride 8 gives 16 + (5 >> 1) = 18.
        int index = row * source.getStride();
        switch (source.getPixelFormat()) {

            // Three bytes per pixel apply only when the source's bit depth has 0x800 set. Without
            // that flag, the case falls through to the default byte-per-pixel rule.
            case 137224:
                if ((source.getBitDepth() & 0x800) != 0) {
                    destination.pixelBytes = -3;
                    index += (col * 3);
                    break;
                }
                // without the flag this format is handled like the default case
            default:
                // Whole-byte formats store the negated byte count per pixel, for example -4 for 32
                // bits. Subtracting col*pixelBytes then advances index by 4*col.
                destination.pixelBytes = -(getBitCount(source.getPixelFormat()) >> 3);
                index -= col * destination.pixelBytes;
                break;

            // For the packed palette codes, pixelBytes holds the number of pixels per byte; mask
            // and bitsPerPixel drive the shifting in readPixelIndex.
            case 196865:
                destination.mask = 1;
                destination.bitsPerPixel = 1;
                destination.pixelBytes = 8;
                index += (col >> 3);
                break;

            case 197634:
                destination.mask = 0xf;
                destination.bitsPerPixel = 4;
                destination.pixelBytes = 2;
                index += (col >> 1);    //divide by 2
                break;

            case 198659:
                destination.mask = 0xff;
                destination.bitsPerPixel = 8;
                destination.pixelBytes = 1;
                index += (col);
                break;
        }
        // The copy runs from the start offset to the end of the whole data, not just the
        // rectangle, so later rows can be reached by offset.
        destination.buffer = new byte[arr.length - index];
        ArrayUtil2.arraycopy(ArrayUtil2.wrap(arr), index, ArrayUtil2.wrap(destination.buffer), 0, arr.length - index);
        destination.source = source;
        return true;
    }

    private static int getBitCount(final int pixelFormat) {
        return getHighByte(pixelFormat);
    }


    /**
     * Reads the first frame through BufferedImage.getRGB, which converts the pixel to default sRGB
     * ARGB whatever the stored layout.
     */
    protected ColorValue getRawPixel(int x, int y) {
        return ColorValue.fromInt(getBufferedImage().getRGB(x, y));
    }

    /**
     * Bounds are checked before the lock, so an out-of-range call fails with
     * ArgumentOutOfRangeException even while the bitmap is locked. Several format codes are
     * decoded by hand from the raw bytes of a one-pixel copy; the remaining codes use getRGB.
     */
    public ColorValue getPixel(int x, int y) {
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + getWidth2() + "," + getHeight2() + ")");
        }
        if (isLocked()) {
            throw new ApplicationException("Bitmap region is already locked");
        }
        final int srcfmt = getFormat();
        int argb;
        // 5-5-5 layout with opaque alpha: each 5-bit channel is widened to 8 bits by copying its
        // top 3 bits into the low bits. For example, red 0x10 becomes 0x80 | 0x04 = 0x84, and
        // 0x7FFF gives white.
        if (srcfmt == 135173) {
            final byte[] data = (byte[]) (byte[]) lockPixel(x, y, getFormat()).getImageData().getDataBuffer().getArray();
            argb = 255 << 24;
            int pixelValue = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
            argb |= (pixelValue & 0x7C00) << 9 |
                    (pixelValue & 0x7000) << 4 |
                    (pixelValue & 0x03E0) << 6 |
                    (pixelValue & 0x0380) << 1 |
                    (pixelValue & 0x001F) << 3 |
                    (pixelValue & 0x001C) >> 2;
            return ColorValue.fromInt(argb);
        } else if (srcfmt == 135174) {
            final byte[] data = (byte[]) (byte[]) lockPixel(x, y, getFormat()).getImageData().getDataBuffer().getArray();
            argb = 255 << 24;
            int pixelValue = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
            // 5-6-5 layout: red and blue are widened from 5 bits as above, and the 6-bit green is
            // shifted up 2 with its top 2 bits copied below. For example, green 0x3F gives 0xFC |
            // 0x03 = 0xFF.
            argb |= (pixelValue & 0xF800) << 8 |
                    (pixelValue & 0xE000) << 3 |
                    (pixelValue & 0x07E0) << 5 |
                    (pixelValue & 0x0600) >> 1 |
                    (pixelValue & 0x001F) << 3 |
                    (pixelValue & 0x001C) >> 2;
            return ColorValue.fromInt(argb);
        } else if (srcfmt == 397319) {
            final byte[] data = (byte[]) (byte[]) lockPixel(x, y, getFormat()).getImageData().getDataBuffer().getArray();
            int pixelValue = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
            // Same channel widening as the 5-5-5 case, but bit 15 becomes alpha: 1 gives
            // 0xFF000000 and 0 gives fully transparent.
            argb = ((pixelValue >> 15) & 0x1) * 0xff000000 |
                    (pixelValue & 0x7C00) << 9 |
                    (pixelValue & 0x7000) << 4 |
                    (pixelValue & 0x03E0) << 6 |
                    (pixelValue & 0x0380) << 1 |
                    (pixelValue & 0x001F) << 3 |
                    (pixelValue & 0x001C) >> 2;
            return ColorValue.fromInt(argb);
        } else if (srcfmt == 925707) {
            final byte[] data = (byte[]) (byte[]) lockPixel(x, y, getFormat()).getImageData().getDataBuffer().getArray();
            // Divides the color bytes by alpha/255 to undo premultiplication. For example, alpha
            // 128 with a stored blue of 64 gives scale 1.99 and blue 127.
            final int alphaValue = data[3] & 0xFF;
            final float scale = 255.0f / alphaValue;
            argb = alphaValue << 24 | ((int) (scale * (data[2] & 0xFF)) << 16) | ((int) (scale * (data[1] & 0xFF)) << 8) | (int) (scale * (data[0] & 0xFF));
            return ColorValue.fromInt(argb);
        } else if (srcfmt == 139273) {
            final byte[] data = (byte[]) (byte[]) lockPixel(x, y, getFormat()).getImageData().getDataBuffer().getArray();
            // Bytes 2, 1 and 0 are read as red, green and blue with alpha 255; adding 256 before
            // masking yields the same value as masking alone.
            return ColorValue.fromArgb(255, (data[2] + 256) & 0xFF, (data[1] + 256) & 0xFF, (data[0] + 256) & 0xFF);
        } else if (hasBit16(srcfmt) && (srcfmt == 198659)) {
            // Palette lookup: the whole image is locked, the one index at (x, y) is read with the
            // packed reader, and the lock is released on each path before any exception, so a
            // failure does not leave the bitmap locked.
            ColorBlend cb = new ColorBlend(this);
            int pValue = 0;
            RasterImage ri = lockPixels(new Rectangle2(0, 0, getWidth2(), getHeight2()), 1, srcfmt);
            if (getPalette() == null) {
                unlockPixels(ri);
                throw new ArgumentException();
            }
            if (!initPixelReader(cb, ri, x, y, 1, 1)) {
                unlockPixels(ri);
                throw new ArgumentException();
            }
            pValue = readPixelIndex(cb);
            unlockPixels(ri);
            // An index with no palette entry is rejected rather than indexing past the array.
            if (pValue >= getPalette().getEntries().length)
                throw new ArgumentException();
            return ColorValue.fromInt(getPalette().getEntries()[pValue].toArgb());
        } else if (srcfmt == 197634) {
            final ColorValue color = getRawPixel(x, y);
            // ORing with the long constant and truncating to int keeps the low 24 color bits and
            // forces the alpha byte to 0xFF.
            return ColorValue.fromInt((int) (0xFFFFFFFFFF000000L | color.getLongValue()));
        } else {
            final ColorValue color = getRawPixel(x, y);
            return color;
        }
    }

    /**
     * Formats for which hasBit16 is true are refused first, then bounds, then the lock. Writes go
     * through setRGB on the first frame, which converts the ARGB into the image's own color model.
     */
    public void setPixel(int x, int y, ColorValue color) {
        if (hasBit16(getFormat())) {
            throw new ApplicationException("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!isInBounds(x, y)) {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }
        if (isLocked()) {
            throw new ApplicationException("Bitmap region is already locked");
        }
        int argb = color.toArgb();
        getBufferedImage().setRGB(x, y, argb);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deepClone() {
        // The clone covers the full image in the current format, so extractFrame takes its
        // same-format branch and copies each frame's pixels.
        return cloneRegion(new Rectangle2(0, 0, getWidth2(), getHeight2()));
    }

    public Bitmap cloneRegion(Rectangle2 region) {
        return cloneRegionWithFormat(region, getFormat());
    }

    public Bitmap cloneRegionWithFormat(Rectangle2 rectangle, int format) {
        return extractFrames(new RectangleF(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()), format);
    }

    /**
     * Crops every frame to bounds, not only the current one. The first cropped frame seeds the new
     * Bitmap and each later one is appended with true; if there are no frames, null is returned.
     */
    public Bitmap extractFrames(RectangleF bounds, int pixelFormat) {
        Bitmap bmp = null;

        for (ImageFrame frame : getFrames()) {
            ImageFrame extractedFrame = extractFrame(bounds, pixelFormat, frame);
            if (bmp == null) {
                bmp = new Bitmap(extractedFrame);
            } else {
                bmp.addFrame(extractedFrame, true);
            }
        }

        return bmp;
    }

    /**
     * Float bounds are truncated by the int casts; for example, x 2.7 becomes 2.
     */
    private ImageFrame extractFrame(RectangleF bounds, int pixelFormat, ImageFrame frame) {
        BufferedImage image = (BufferedImage) frame.getImage();
        BufferedImage subImage;

        // getSubimage shares the parent's pixel data, so its raster is copied into a new
        // compatible raster to keep the clone independent of the source.
        if (getFormat() == pixelFormat) {
            subImage = image.getSubimage((int) bounds.getX(), (int) bounds.getY(),
                    (int) bounds.getWidth(), (int) bounds.getHeight());

            WritableRaster rs = subImage.getRaster();
            WritableRaster clonedRs = rs.createCompatibleWritableRaster();
            clonedRs.setRect(rs);

            subImage = new BufferedImage(
                    subImage.getColorModel(), clonedRs, subImage.getColorModel().isAlphaPremultiplied(), null);
        } else {
            // For another format, a new image of the mapped type is filled by drawing the source
            // offset by (-x, -y). For example, bounds (10, 20, 30, 40) place source pixels 10..39
            // by 20..59 at the origin of a 30x40 image.
            subImage = new BufferedImage(
                    (int) bounds.getWidth(),
                    (int) bounds.getHeight(),
                    AbstractRasterImage.toBufferedImageType(pixelFormat));
            final Graphics2D g = subImage.createGraphics();
            try {

                g.drawImage(
                        image,
                        -((int) bounds.getX()),
                        -((int) bounds.getY()),
                        null);
            } finally {
                g.dispose();
            }
        }

        // The frame copy keeps the source frame's other properties while swapping in the cropped
        // pixels.
        ImageFrame extractedFrame = frame.copy(false);
        extractedFrame.setImage(subImage);

        return extractedFrame;
    }

    /**
     * Synchronized on this bitmap, together with unlockPixels, so lock and unlock calls from
     * different threads are serialized.
     */
    public synchronized RasterImage lockPixels(Rectangle2 rectangle, int flags, int pixelFormat) {
        return lockPixelsInternal(rectangle, flags, pixelFormat, false);
    }

    protected synchronized RasterImage lockPixelsInternal(Rectangle2 rectangle, int flags, int pixelFormat, boolean isCleared) {
        return regionLocker.lock(rectangle, flags, pixelFormat, isCleared);
    }


    /**
     * Creates a 1x1 compatible raster located at (x, y); setRect copies only the overlapping pixel
     * from the full raster. This snapshot is not registered with regionLocker and needs no unlock.
     */
    private RasterImage lockPixel(int x, int y, int pixelFormat) {
        BufferedImage bi = getBufferedImage();
        WritableRaster cur = bi.getRaster();
        WritableRaster raster = cur.createCompatibleWritableRaster(new Rectangle2(x, y, 1, 1).toRectangle());
        raster.setRect(cur);
        return new RasterImage(1, 1, pixelFormat, 0, raster);
    }

    /**
     * Always throws NotSupportedException.
     */
    protected synchronized RasterImage unlockRegion(Rectangle2 rectangle, int flags, int pixelFormat, RasterImage rasterImage) {
        throw new NotSupportedException();
    }

    /**
     * The background color is the pixel at the bottom-left corner (0, height-1). The known-color
     * default is kept only for an empty image. Because force is false, a fully transparent corner
     * color removes nothing.
     */
    public void removeBackground() {
        ColorValue color = ColorValue.fromKnownColor(95);
        if (getWidth2() > 0 && getHeight2() > 0) {
            color = getPixel(0, getHeight2() - 1).copy();
        }
        removeColorPixels(color, false);
    }

    public void removeColor(ColorValue color) {
        removeColorPixels(color, true);

    }

    /**
     * Copies every pixel except those equal to color into a fresh bitmap, so matching pixels keep
     * the new image's initial value, then installs that bitmap's frame with false. The comparison
     * is on full ARGB. For example, with the target opaque white 0xFFFFFFFF and a format without
     * hasBit18, a stored 0x00FFFFFF is first forced to 0xFFFFFFFF and is removed. A target with
     * alpha 0 and force false disables removal.
     */
    private void removeColorPixels(ColorValue color, boolean force) {
        // create new empty bitmap as a buffer for pixels copy
        Bitmap res = new Bitmap(getWidth2(), getHeight2(), 2498570);
        BufferedImage srcBuf = getBufferedImage();
        BufferedImage dstBuf = res.getBufferedImage();

        // getMinX and getMinY are added so the loop also covers images whose coordinates do not
        // start at 0.
        int width = srcBuf.getWidth() + srcBuf.getMinX();
        int height = srcBuf.getHeight() + srcBuf.getMinY();
        for (int y = srcBuf.getMinY(); y < height; y++) {
            for (int x = srcBuf.getMinX(); x < width; x++) {
                int rgb = srcBuf.getRGB(x, y);
                if (!hasBit18(getFormat())) {
                    // without an alpha channel the pixel is made fully opaque
                    rgb = rgb | 0xFF000000;
                }
                if ((rgb != color.toArgb()) || (color.getAlpha() == 0 && !force)) {
                    dstBuf.setRGB(x, y, rgb);
                }
            }
        }
        this.addFrame(res.getCurrentFrame(), false);
    }

    private boolean isLocked() {
        return regionLocker.isLocked();
    }

    public synchronized void unlockPixels(RasterImage rasterImage) {
        regionLocker.unlock(rasterImage);
    }

    /**
     * Always the first frame, not the current one, so pixel accessors ignore which frame is
     * current in a multi-frame image.
     */
    public BufferedImage getBufferedImage() {
        return (BufferedImage) getFrames().getFirst().getImage();
    }

    /**
     * Each frame gets its own copy of the pixel data via copyData(null), with the same color model
     * and premultiplied state. A null array returns null, and any element that is not a
     * BufferedImage is rejected.
     */
    @Override
    protected Image[] convertFrames(Image[] frames) {
        if (frames == null) {
            return null;
        }
        final Image[] images = new Image[frames.length];
        for (int i = 0; i < images.length; i++) {
            final Image image = frames[i];
            final BufferedImage srcImage = (image instanceof BufferedImage) ?
                    (BufferedImage) image : null;
            if (srcImage == null)
                throw new ArgumentNullException("src",
                        StringHelper.format("Unsupported image type '{0}'", image.toString()));
            images[i] = new BufferedImage(srcImage.getColorModel(), srcImage.copyData(null), srcImage.isAlphaPremultiplied(), null);
        }
        return images;
    }

    /**
     * Derives the format code from the current frame's color model. Palette models with 2 or 16
     * entries at 1 or 4 bits map directly, unless the image is GIF or a PNG with alpha. Otherwise
     * the image type and depth are mapped, and the stored pixelFormat wins when getHighByte of it
     * exceeds 32 or it equals 397319.
     */
    @Override
    protected int getFormatCode() {

        ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
        int depth = colorModel.getPixelSize();

        if (colorModel instanceof IndexColorModel) {
            // GIF palettes below 8 bits are treated as 8-bit before mapping the image type.
            if ((getImageKind().equals(ImageFormat.gif())) && depth < 8) {
                depth = 8;
            } else if ((getImageKind().equals(ImageFormat.png())) && depth < 8 && colorModel.hasAlpha()) {
                return 2498570;
            } else {
                final IndexColorModel ndcm = (IndexColorModel) colorModel;
                if (depth == 1 && ndcm.getMapSize() == 2) {
                    return 196865;
                } else if (depth == 4 && ndcm.getMapSize() == 16) {
                    return 197634;
                }
            }
        }

        final int pixelFormat = toNativeFormat(this.getBufferedImage().getType(), depth);

        if (getHighByte(this.pixelFormat) > 32) {
            return this.pixelFormat;
        }
        if (this.pixelFormat == 397319) {
            return this.pixelFormat;
        }
        // When the image type maps to 0, PNG falls back to 2498570, and sRGB models fall back by
        // component count: 3 gives 137224 and 4 gives 2498570. Any other case returns 0.
        if (pixelFormat == 0) {
            if (this.getImageKind().equals(ImageFormat.png())) {
                return 2498570;
            } else if (colorModel.getColorSpace().isCS_sRGB()) {
                if (colorModel.getNumComponents() == 3) {
                    return 137224;
                } else if (colorModel.getNumComponents() == 4) {
                    return 2498570;
                } else {
                    return pixelFormat;
                }
            }
        } else {
            return pixelFormat;
        }
        return pixelFormat;
    }

    /**
     * Null-tolerant: a null bitmap maps to null and otherwise to the first frame's image.
     */
    public static BufferedImage toBufferedImage(Bitmap bitmap) {
        return (bitmap == null) ? null : bitmap.getBufferedImage();
    }

    /**
     * A null image maps to null; otherwise the image is wrapped and tagged as BMP.
     */
    public static Bitmap fromBufferedImage(BufferedImage image) {
        return (image == null) ? null : new Bitmap(image, ImageFormat.bmp());
    }

}
