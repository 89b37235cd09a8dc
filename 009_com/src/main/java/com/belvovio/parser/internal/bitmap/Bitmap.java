/*
 * Wraps one or more image frames as an editable raster, built from a size and format number, from
 * a resampled copy of another image, from an AWT image, or from a decoded stream. Stream loading
 * rewinds the stream, picks a codec by detection or by the given format, and falls back to drawing
 * a raster image when nothing is detected. It then adds the frames and records the pixel format
 * from the first frame, or from the last frame for detected icons. Pixel reads and writes act on
 * the first frame's BufferedImage and are refused while the shared LockManager reports a lock.
 * Cropping builds a new Bitmap with one cropped frame per source frame, converting through lock
 * and unlock calls when the format differs.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.lib.imaging.core.drawing.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.lib.imaging.core.drawing.codecs.ImageCodec;
import com.belvovio.parser.internal.lib.imaging.core.drawing.codecs.ImageCropper;
import com.belvovio.parser.internal.lib.imaging.core.drawing.colorspace.CustomColorSpace;
import com.belvovio.parser.internal.lib.imaging.core.drawing.copying.ImageCopier;
import com.belvovio.parser.internal.lib.imaging.core.drawing.factory.BitmapFactory;
import com.belvovio.parser.internal.c.a.i.t.geometry3.DescriptorList;
import com.belvovio.parser.internal.c.a.i.t.geometry3.FrameDimension;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFrame;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.RasterImage;
import com.belvovio.parser.internal.lib.imaging.core.drawing.locking.LockManager;
import com.belvovio.parser.internal.lib.imaging.core.drawing.metadata.IndexedSource;
import com.belvovio.parser.internal.lib.imaging.core.drawing.pixels.DefaultResolution;
import com.belvovio.parser.internal.lib.imaging.core.drawing.pixels.Pixel16;
import com.belvovio.parser.internal.lib.imaging.core.drawing.transform.ImageTransformer;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class Bitmap extends ImageBase {
    /**
     * Format number set by the sized constructors or read from a frame's "pixelFormat" property,
     * and zero until then; getPixelFormat reports it instead of the computed value when its bit
     * depth exceeds 32 or it equals 397319 or 139273.
     */
    protected int pixelFormat = 0;
    private static final Color2 defaultColor = Color2.getPreset95().copy();
    /**
     * Holds the lock state for this bitmap; getPixel and setPixel refuse to work while it reports
     * a lock, and lockRegion and unlockRegion delegate to it.
     */
    private final LockManager lockManager = new LockManager(this);

    /**
     * Wraps an existing frame as the first frame; pixelFormat stays 0, so getPixelFormat derives
     * the format from the frame's color model.
     */
    Bitmap(ImageFrame imageFrame) {
        super.addFrame(imageFrame, false);
    }

    public Bitmap(ImageBase original) {
        this(original, original.getSize());
    }

    public Bitmap(ImageBase original, ElementInfo szNew) {
        this(original, szNew.getWidth(), szNew.getHeight());
    }

    /**
     * The source is resampled before the base constructor runs, so the new bitmap holds a fresh
     * image in memory BMP format, not the original's frames.
     */
    public Bitmap(ImageBase original, int newWidth, int newHeight) {
        super(resampleImage(original, newWidth, newHeight), ImageFormat.getMemoryBmp());
    }

    Bitmap(Image image, ImageFormat imageFormat) {
        super(image, imageFormat);
    }

    /**
     * Uses format 2498570, the same number that resampleImage and the raw-image fallback create
     * images with.
     */
    public Bitmap(int width, int height) {
        this(width, height, 2498570);
    }

    Bitmap(int width, int height, boolean isCompatible) {
        this(width, height, 2498570, isCompatible);
    }

    public Bitmap(int width, int height, int pixelFormat) {
        this(width, height, pixelFormat, false);
    }

    /**
     * The BufferedImage comes from BitmapFactory, and pixelFormat keeps the requested number so
     * getPixelFormat can report it later.
     */
    private Bitmap(int width, int height, int format, boolean isCompatible) {
        super(createBufferedImage(width, height, format, isCompatible), ImageFormat.getMemoryBmp());
        pixelFormat = format;
    }

    /**
     * rewindStream runs inside the this(...) call because nothing may precede it; the null format
     * makes loadImage detect the codec from the content.
     */
    public Bitmap(Stream stream) {
        this(rewindStream(stream), false, null);
    }

    private static Stream rewindStream(Stream stream) {
        // Rejects null here with ArgumentException2 before toInputStream would be called on it.
        if (stream == null) {
            throw new ArgumentException2("Value of null is not valid for 'stream'");
        }

        // Reading restarts at the beginning, so a stream that was already read from can still be
        // decoded whole.
        stream.setPosition(0L);

        return stream;
    }

    /**
     * Returns smoothed clone of Bitmap object
     */
    static Bitmap smoothed(Bitmap bitmap) {
        // An identity transform with bilinear interpolation leaves the geometry unchanged and only
        // passes the pixels through the bilinear filter; the clone keeps the source's codec info.
        ImageTransformer opSmoothing = new ImageTransformer(new AffineTransform(),
                AffineTransformOp.TYPE_BILINEAR);
        BufferedImage smoothedImage = opSmoothing.transform(toBufferedImage(bitmap), null);
        return new Bitmap(smoothedImage, bitmap.getCodecInfo());
    }

    private static BufferedImage createBufferedImage(int width, int height, int format, boolean isCompatibleSource) {
        return BitmapFactory.createBufferedImage(width, height, format, isCompatibleSource);
    }

    Bitmap(Stream stream, boolean isCompatibleSource, ImageFormat imageFormat) {
        InputStream in = stream.toInputStream();
        // MemoryCacheImageInputStream keeps the bytes it has read in memory, which lets readers
        // seek back within data already consumed.
        MemoryCacheImageInputStream iis = new MemoryCacheImageInputStream(in);
        loadImage(iis, imageFormat);
    }


    private void loadImage(MemoryCacheImageInputStream iis, ImageFormat imageFormat) {
        ImageCodec codec;

        // A null format means the codec is detected from the content; a given format looks up its
        // codec directly and never falls back to raw loading.
        if (imageFormat == null) {
            codec = ImageCodec.detect(iis);
        } else {
            codec = ImageCodec.forFormat(imageFormat);
        }

        // Raw loading is tried only when detection found nothing; a given format without a codec
        // throws ArgumentNullException2 naming that format instead.
        if (codec == null && imageFormat == null) {
            if (tryLoadRawImage(iis))
                return;

            throw new ArgumentException2("Error loading file: Unsupported file format", "input");
        } else if (codec == null) {
            throw new ArgumentNullException2("ImageCodec was not found for format: " + imageFormat.toString());
        }

        try {
            codec.load(iis);

            // For a detected icon, every frame is walked and only the last one is kept: with three
            // frames, only the third is added. When the icon format is given explicitly, the else
            // branch keeps all frames.
            if (codec.getFormat().equals(ImageFormat.getIcon()) && imageFormat == null) {
                ImageFrame lastFrame = null;

                ImageFrame frame = codec.getFrame();

                for (; frame != null; frame = codec.nextFrame()) {
                    lastFrame = frame;
                }

                // setPixelFormat ignores a null frame, so pixelFormat stays as it was.
                setPixelFormat(lastFrame);
                super.addFrame(lastFrame, false);
            } else {
                ImageFrame firstFrame = codec.getFrame();

                setPixelFormat(firstFrame);

                super.addFrame(firstFrame, false);

                // Frames after the first are added with true, unlike the first frame.
                for (ImageFrame additionalFrame = codec.nextFrame(); additionalFrame != null; additionalFrame = codec
                        .nextFrame()) {
                    super.addFrame(additionalFrame, true);
                }
            }

            // Sets bits 16 and 13 of the base flags; this is reached only when loading and frame
            // handling did not throw.
            flags |= (1 << 16) | (1 << 13);
        } finally {
            // The codec is disposed whether loading succeeded or failed.
            codec.dispose();
        }
    }

    // Fallback when no codec recognises the stream: read it as a raster image
    private boolean tryLoadRawImage(MemoryCacheImageInputStream iis) {
        try {
            // The whole remaining input is read as a raster image, a blank 2498570 frame of the
            // raster's size is added, and the raster is drawn onto it at the origin.
            RasterImage rasterImage = new RasterImage(Stream.fromInputStream(toInputStream((ImageInputStream) iis)));
            int width = rasterImage.getWidth5();
            int height = rasterImage.getHeight5();

            BufferedImage bi = BitmapFactory.createImage(width, height, 2498570);
            this.addFrame(new ImageFrame(bi, null, ImageFormat.getMemoryBmp(), DefaultResolution.getHorizontal(), DefaultResolution.getVertical(), FrameDimension.page()), false);

            RenderingContext.create(this).drawRaster(rasterImage, 0, 0, width, height);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private void setPixelFormat(ImageFrame frame) {
        // The field is only overwritten when the frame carries the property; otherwise the earlier
        // value stays.
        if (frame != null && frame.getProperty("pixelFormat") != null) {
            pixelFormat = (Integer) frame.getProperty("pixelFormat");
        }
    }

    private boolean isValidPoint(int x, int y) {
        return isInRange(x, y, getWidth5(), getHeight5());
    }

    /**
     * Half-open bounds: with width 10, x = 9 passes and x = 10 fails.
     */
    private boolean isInRange(int x, int y, int width, int height) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    @Override
    protected void saveToStream(ImageOutputStream iis, Stream stream, ImageCodec codec,
                                DescriptorList descriptorList) {
        // Only the first frame is flushed and given the descriptors before saving.
        ImageFrame frame = this.getFrame();
        frame.getImage().flush();

        applyDescriptors(descriptorList, frame);

        // GIF, TIFF, JPEG and PNG codecs are given the Stream wrapper, and every other codec the
        // ImageOutputStream.
        if (codec.getFormat().equals(ImageFormat.getGif()) || codec.getFormat().equals(ImageFormat.getTiff())
                || codec.getFormat().equals(ImageFormat.getJpeg()) || codec.getFormat().equals(ImageFormat.getPng())) {
            codec.save(stream);
        } else {
            codec.save(iis);
        }
        // TIFF and GIF with keepOpen set call prepare and then save only the current frame;
        // without keepOpen, TIFF appends the frame and GIF saves all frames. Every other format
        // saves all frames.
        if (codec.getFormat().equals(ImageFormat.getTiff())) {
            if (keepOpen) {
                codec.prepare();
                codec.save(frame);
            } else {
                codec.append(frame);
            }
        } else if (codec.getFormat().equals(ImageFormat.getGif())) {
            if (keepOpen) {
                codec.prepare();
                codec.save(frame);
            } else {
                codec.save(getImageData());
            }
        } else {
            codec.save(getImageData());
        }
    }


    /**
     * Creates a new image of the specified size from the original one. If the size differs,
     * the original is copied into it with a resize, otherwise it is drawn unchanged.
     *
     * @param original Original image
     * @param newWidth New width
     * @param newH     New height
     * @return Image with the specified sizes copied from original one
     */
    private static Image resampleImage(ImageBase original, int newWidth, int newH) {
        // A null original throws ArgumentNullException2 before any size is read.
        if (original == null) {
            throw new ArgumentNullException2("original");
        }
        // A size change copies the first frame through ImageCopier, while an equal size draws it
        // at the origin; either way the result is a new 2498570 image holding only the first
        // frame's content.
        if (original.getWidth5() != newWidth || original.getHeight5() != newH) {
            BufferedImage newImage = BitmapFactory.createImage(newWidth, newH, 2498570);
            // The cast requires the first frame to hold a BufferedImage, or it throws
            // ClassCastException.
            ImageCopier op = new ImageCopier((BufferedImage) original.getFrame().getImage(), newImage);
            op.execute();
            return newImage;
        }
        BufferedImage newImage = BitmapFactory.createImage(newWidth, newH, 2498570);
        Graphics2D g = newImage.createGraphics();
        g.drawImage(original.getFrame().getImage(), 0, 0, null);
        g.dispose();

        return newImage;
    }

    /**
     * Checks neither bounds nor locks; getRGB returns the pixel as an ARGB int in the default
     * color model.
     */
    protected Color2 getPixelRaw(int x, int y) {
        return Color2.fromArgbInt(getBufferedImage().getRGB(x, y));
    }

    /**
     * Checks bounds, then locks, and then picks the decoding by format number; any number not
     * matched below returns the getRGB value unchanged.
     */
    public Color2 getPixel(int x, int y) {
        if (!isValidPoint(x, y)) {
            throw new ArgumentOutOfRangeException2("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + this.getWidth5() + "," + this.getHeight5() + ")");
        }
        if (isRegionLocked()) {
            throw new InvalidOperationException2("Bitmap region is already locked");
        }

        int format = getPixelFormat2();

        if (format == 397319) {
            // The three 16-bit formats read the raw short from the raster and expand it with
            // Pixel16; the 0xffff mask stops sign extension, so a stored short of -1 becomes
            // 65535.
            short[] pixels = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgbInt(Pixel16.expand565(pixels[0] & 0xffff));
        } else if (format == 135173) {
            short[] pixels = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgbInt(Pixel16.expand555(pixels[0] & 0xffff));
        } else if (format == 135174) {
            short[] pixels = (short[]) getBufferedImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgbInt(Pixel16.expand4444(pixels[0] & 0xffff));
        } else if (format == 925707) {
            // Samples the pixel through a 1x1 lock in the same format, reads the bytes as blue,
            // green, red and alpha, and scales each color by 255/alpha. Example: alpha 128 and
            // stored red 64 give f ≈ 1.992 and red 127.
            LockedBitmap locker = samplePixel(x, y, getPixelFormat2());
            byte[] pixelData = (byte[]) locker.getLockedData().getBuffer().getData();

            int alpha = pixelData[3] & 0xFF;
            float f = 255f / alpha;
            return Color2.fromArgbInt((alpha << 24)
                    | (((int) (f * (pixelData[2] & 0xFF))) << 16)
                    | (((int) (f * (pixelData[1] & 0xFF))) << 8)
                    | (((int) (f * (pixelData[0] & 0xFF)))));

        } else if (format == 139273) {
            // Formats 139273 and 197634 force the alpha byte to 0xFF, so the color is reported as
            // fully opaque.
            return Color2.fromArgbInt((int) (0xFF000000 | getPixelRaw(x, y).getArgbValue()));
        } else if (ImageBase.hasAlphaFlag(format) && format == 198659) {
            // exact value pixel format
            return getPixelRaw(x, y);
        } else if (format == 197634) {
            return Color2.fromArgbInt((int) (0xFF000000 | getPixelRaw(x, y).getArgbValue()));
        }

        return getPixelRaw(x, y);

    }

    public void setPixel(int x, int y, Color2 color) {
        // Formats for which hasAlphaFlag is true are rejected before the bounds check, so an
        // out-of-range point in such a format still gets InvalidOperationException2.
        if (ImageBase.hasAlphaFlag(getPixelFormat2())) {
            throw new InvalidOperationException2("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!isValidPoint(x, y)) {
            throw new ArgumentOutOfRangeException2("x/y must be non-negative and less than width/height");
        }
        if (isRegionLocked()) {
            throw new InvalidOperationException2("Bitmap region is already locked");
        }

        int format = getPixelFormat2();
        BufferedImage im = getBufferedImage();
        // Despite the name, this holds the full ARGB int of the color.
        int alpha = color.toArgb();

        // TYPE_INT_RGB images get the ARGB int written directly as the data element; the 16-bit
        // formats are packed with Pixel16, and every other format goes through setRGB and the
        // image's color model.
        if (im.getType() == BufferedImage.TYPE_INT_RGB) {
            im.getRaster().setDataElements(x, y, new int[]{alpha});
        } else if (format == 397319) {
            im.getRaster().setDataElements(x, y, new short[]{(short) Pixel16.pack565(alpha)});
        } else if (format == 135173) {
            im.getRaster().setDataElements(x, y, new short[]{(short) Pixel16.pack555(alpha)});
        } else if (format == 135174) {
            im.getRaster().setDataElements(x, y, new short[]{(short) Pixel16.pack4444(alpha)});
        } else {
            im.setRGB(x, y, alpha);
        }
    }

    @Override
    public Object deepClone() {
        // Crops the full bounds in the current format, so every frame is copied through the
        // same-format cropPixels path.
        return crop(new Rectangle2(0, 0, getWidth5(), getHeight5()));
    }

    public Bitmap crop(Rectangle2 rect) {
        return cropToFormat(rect, getPixelFormat2());
    }

    public Bitmap cropToFormat(Rectangle2 rect, int bitsPerPixel) {
        return cropRegion(new Rectangle3(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), bitsPerPixel);
    }

    public Bitmap cropRegion(Rectangle3 rect, int bitsPerPixel) {
        Bitmap targetBitmap = null;
        // One comparison picks the path for every frame. The first result frame becomes the new
        // bitmap, and later ones are appended with true; a bitmap with no frames returns null.
        boolean isSameFormat = getPixelFormat2() == bitsPerPixel;

        for (ImageFrame sourceFrame : getImageData()) {
            ImageFrame dest;

            if (isSameFormat) {
                dest = cropPixels(rect, sourceFrame);
            } else {
                // For conversion, the source frame is wrapped and the rectangle locked in the
                // target format, and a destination of the rectangle's size is locked whole. The
                // destination's unlock is then given the source's locked data, and its first frame
                // is taken as the result.
                Bitmap sourceBitmap = new Bitmap(sourceFrame);
                LockedBitmap source = sourceBitmap.lockRegion(Rectangle2.fromRectangle3(rect),
                        1,
                        bitsPerPixel);

                Bitmap destBitmap = new Bitmap((int) rect.getWidth(), (int) rect.getHeight(), bitsPerPixel);

                destBitmap.lockRegion(new Rectangle2(0, 0, (int) rect.getWidth(), (int) rect.getHeight()),
                        1,
                        bitsPerPixel);

                destBitmap.unlockRegion(source);

                dest = destBitmap.getImageData().getFirst();
            }

            if (targetBitmap == null) {
                targetBitmap = new Bitmap(dest);
            } else {
                targetBitmap.addFrame(dest, true);
            }
        }

        return targetBitmap;
    }

    private ImageFrame cropPixels(Rectangle3 rect, ImageFrame sourceFrame) {
        BufferedImage im = ImageCropper.crop((BufferedImage) sourceFrame.getImage(), (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
        // cloneFrame(false) carries over the frame's other attributes, and only its image is
        // replaced with the cropped one.
        ImageFrame frame = sourceFrame.cloneFrame(false);
        frame.setImage(im);

        return frame;
    }

    /**
     * Locks a certain portion of the image object into system memory for direct manipulation.
     *
     * @param rect The portion of the image object to lock.
     * @param flags The level of access (read/write) to the locked image.
     * @param defaultPixelFormat The pixel format to use.
     * @return The locked image data.
     */
    public synchronized LockedBitmap lockRegion(Rectangle2 rect, int flags, int defaultPixelFormat) {
        // Always passes isSameFormat = false to the lock manager.
        return lockRegionChecked(rect, flags, defaultPixelFormat, false);
    }

    protected synchronized LockedBitmap lockRegionChecked(Rectangle2 rect, int flags, int pixelFormat,
                                                          boolean isSameFormat) {
        return lockManager.lockRegion(rect, flags, pixelFormat, isSameFormat);
    }

    private LockedBitmap samplePixel(int x, int y, int pixelFormat) {
        // Locks a 1x1 region at (x, y) with flag 1 and unlocks it at once, returning the locked
        // data object to the caller.
        LockedBitmap result = lockRegion(new Rectangle2(x, y, 1, 1), 1, pixelFormat);
        unlockRegion(result);

        return result;
    }

    private boolean isRegionLocked() {
        return lockManager.isLocked();
    }

    /**
     * Unlocks previously locked image portion.
     *
     * @param locked Locked image data object.
     */
    public synchronized void unlockRegion(LockedBitmap locked) {
        lockManager.unlock(locked);
    }

    public BufferedImage getBufferedImage() {
        // Reads the first entry of getImageData and casts it, so non-BufferedImage frames throw
        // ClassCastException.
        return (BufferedImage) getImageData().getFirst().getImage();
    }

    @Override
    protected int getPixelFormat() {
        // The checks run in order: indexed color models, custom color space, the stored
        // pixelFormat overrides, the computed format, and finally the sRGB fallback when the
        // computed value is 0.
        ColorModel clrModel;

        clrModel = ((BufferedImage) getFrame().getImage()).getColorModel();
        int bpp = clrModel.getPixelSize();

        if (clrModel instanceof IndexColorModel) {
            // A GIF with a 4-bit palette has bpp raised to 8 and continues to computePixelFormat;
            // it does not return 198659 because the GIF branch is taken before the bpp == 8
            // branch.
            if (this.getCodecInfo().equals(ImageFormat.getGif()) && bpp < 8) {
                // GIF indexed images are reported with at least 8 bits
                bpp = 8;
            } else if (this.getCodecInfo().equals(ImageFormat.getPng())) {
                ImageFrame frame = this.getFrame();
                // For an indexed PNG whose metadata is an IndexedSource, 1-, 4- and 8-bit palettes
                // map to fixed numbers, and other bit counts fall through.
                if (frame.getMetadata() instanceof IndexedSource) {
                    int mappingBpp = ((IndexedSource) frame.getMetadata()).getPalette().getBits();

                    if (mappingBpp == 1) {
                        return 196865;
                    } else if (mappingBpp == 4) {
                        return 197634;
                    } else if (mappingBpp == 8) {
                        return 198659;
                    }
                }
            } else if (bpp == 8) {
                // always indexed exact
                return 198659;
            }
        }

        // Any custom color space yields 8207, even when pixelFormat was stored.
        if (clrModel.getColorSpace() instanceof CustomColorSpace) {
            return 8207;
        }


        int result = ImageBase.computePixelFormat(getBufferedImage().getType(), bpp);

        if (ImageBase.getBitDepth(pixelFormat) > 32) {
            return pixelFormat;
        } else if (pixelFormat == 397319) {
            return pixelFormat;
        } else if (pixelFormat == 139273) {
            return pixelFormat;
        }

        // A zero result for PNG gives 2498570. Otherwise, for sRGB it is chosen by component
        // count, 16-bit first sample and premultiplication; other counts and other color spaces
        // return 0.
        if (result == 0) {
            if (this.getCodecInfo().equals(ImageFormat.getPng())) {
                return 2498570;
            }
            if (clrModel.getColorSpace().isCS_sRGB()) {
                int[] sampleSize = clrModel.getComponentSize();

                if (clrModel.getNumComponents() == 3) {
                    return sampleSize[0] == 16 ? 1060876 : 137224;
                } else if (clrModel.getNumComponents() == 4) {
                    if (sampleSize[0] == 16) {
                        return clrModel.isAlphaPremultiplied() ? 1851406
                                : 3424269;
                    } else {
                        return clrModel.isAlphaPremultiplied() ? 925707
                                : 2498570;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Converts Bitmap to java.awt.image.BufferedImage
     */
    public static BufferedImage toBufferedImage(Bitmap bmp) {
        // null in gives null out.
        if (bmp == null)
            return null;
        return bmp.getBufferedImage();
    }

    /**
     * Converts java.awt.image.BufferedImage to Bitmap
     */
    public static Bitmap fromBufferedImage(java.awt.image.BufferedImage img) {
        if (img == null)
            return null;
        // Unlike the sized constructors, the wrapped image is tagged as BMP rather than memory
        // BMP.
        return new Bitmap(img, ImageFormat.getBmp());
    }
}
