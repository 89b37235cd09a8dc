/*
 * Wraps one or more decoded image frames kept by the ImageSaver base, and adds stream loading,
 * pixel-format tracking, cropping and pixel locking. Streams are decoded by an ImageCodec chosen
 * from the data or from a given format. Each frame is stored through storeData, with false for the
 * first frame and true for each later one, and writeImage later hands those frames back to a
 * codec. Cropping and format conversion build new Bitmaps frame by frame, converting through
 * lockBits/unlockBits pairs that go to a per-instance BitmapLocker. getNativePixelFormat derives a
 * numeric format code from the Java color model, and in some cases returns the stored pixelFormat
 * instead.
 */
package com.belvovio.parser.internal.imaging.ms.System.Drawing;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.IO.IOException;
import com.belvovio.parser.internal.runtime.core.System.Drawing.imagecodecs.png.pngj.chunks.H;
import com.belvovio.parser.internal.common.runtime.ms.System.Drawing.Imaging.BitmapData;
import com.belvovio.parser.internal.common.runtime.ms.System.Drawing.Imaging.EncoderParameters;
import com.belvovio.parser.internal.common.runtime.ms.System.Drawing.Imaging.ImageData2;
import com.belvovio.parser.internal.common.runtime.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.parser.internal.common.runtime.ms.System.Drawing.Imaging.PixelFormatInfo;
import com.belvovio.parser.internal.common.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.Imaging.ImageCodec;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.Imaging.ImageCropper;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.awt.colormodel.ColorModelFactory;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.awt.colorspace.ImageColorSpace;
import com.belvovio.parser.internal.common.runtime.ms.core.System.Drawing.lockbits.BitmapLocker;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class Bitmap extends ImageSaver {

    /**
     * Numeric pixel format code. It stays 0 until the width/height constructor sets it or
     * readPixelFormat finds a pixelFormat property on a decoded frame, and getNativePixelFormat
     * consults it.
     */
    protected int pixelFormat = 0;
    /**
     * Set only by the width/height constructor, so it stays null for bitmaps built from frames,
     * images or streams.
     */
    private ColorModel colorModel = null;

    /**
     * Lock-state helper bound to this bitmap; every lockBits and unlockBits call goes through it.
     */
    private BitmapLocker lockBitsHandler = new BitmapLocker(this);

    /**
     * Wraps a frame that is already decoded by storing it as the first frame; cropFrames uses this
     * both for its results and for temporary conversion sources.
     */
    Bitmap(ImageData2 image) {
        super.storeData(image, false);
    }

    Bitmap(Image image, ImageFormat format) {
        super(image, format);
    }

    public Bitmap(int width, int height, int pixelFormat) {
        this(width, height, pixelFormat, false);
    }

    /**
     * Allocates the pixel buffer through ColorModelFactory in the default image format, then
     * records the format code and builds a DirectColorModel from it.
     */
    private Bitmap(int width, int height, int pixelFormat, boolean fast) {
        super(createBufferedImage(width, height, pixelFormat, fast), ImageFormat.defaultFormat());
        this.pixelFormat = pixelFormat;

        int[] sizes = PixelFormatInfo.componentSizes(pixelFormat);
        // Passes up to four componentSizes entries as the red, green, blue and alpha arguments and
        // uses 0 past the array's end, so a three-entry array gives a model with no alpha.
        colorModel = new DirectColorModel(ImageSaver.bitsPerPixel(pixelFormat), sizes[0], sizes.length > 1 ? sizes[1] : 0,
                sizes.length > 2 ? sizes[2] : 0, sizes.length > 3 ? sizes[3] : 0);
    }

    public Bitmap(BinaryStream stream) {
        // ensureStream runs before delegation, so a null stream fails with ArgumentException and a
        // stream that was already read is decoded from position 0, with the format detected from
        // the data.
        this(ensureStream(stream), false, null);
    }

    private static BinaryStream ensureStream(BinaryStream stream) {
        if (stream == null) {
            throw new ArgumentException("Value of null is not valid for 'stream'");
        }
        stream.setPosition(0);
        return stream;
    }

    private static BufferedImage createBufferedImage(int width, int height, int pixelFormat, boolean fast) {
        return ColorModelFactory.create(width, height, pixelFormat, fast);
    }

    Bitmap(BinaryStream stream, boolean isImageSource, ImageFormat format) {
        ImageData2 currentFrame;
        ImageCodec imageCodec;
        // Format detection and decoding both read from this one memory-cached ImageIO stream.
        InputStream javaStream = stream.toInputStream();
        MemoryCacheImageInputStream imageInStream = new MemoryCacheImageInputStream(javaStream);

        if (format == null) {
            imageCodec = ImageCodec.detect(imageInStream);
        } else {
            imageCodec = ImageCodec.forFormat(format);
        }

        // Without an explicit format, a failed detection is reported as unsupported data; with an
        // explicit format, a missing codec raises ArgumentNullException naming that format.
        if ((imageCodec == null) && (format == null)) {
            throw new ArgumentException("Error loading file: Unsupported file format", "input");
        }
        if (imageCodec == null) {
            throw new ArgumentNullException("ImageCodec was not found for format: " + format.toString());
        }
        try {
            imageCodec.setStream(imageInStream);
            // This GIF path applies only when the format was detected; a GIF requested by explicit
            // format takes the branch that stores every frame.
            if ((imageCodec.getFormat().equals(ImageFormat.gif()) && (format == null))) {
                // only the last frame of a GIF is kept
                currentFrame = imageCodec.readFirstFrame();
                ImageData2 lastFrame = currentFrame;
                while (currentFrame != null) {
                    lastFrame = currentFrame;
                    currentFrame = imageCodec.readNextFrame();
                }
                // The pixel format is read from the frame that is kept, so for a detected GIF it
                // comes from the last frame, not the first.
                readPixelFormat(lastFrame);
                super.storeData(lastFrame, false);
            } else {
                // Frames are stored in decode order, and the loop ends when readNextFrame returns
                // null.
                currentFrame = imageCodec.readFirstFrame();
                readPixelFormat(currentFrame);
                super.storeData(currentFrame, false);
                currentFrame = imageCodec.readNextFrame();
                while (currentFrame != null) {
                    super.storeData(currentFrame, true);
                    currentFrame = imageCodec.readNextFrame();
                }
            }

            // These flag bits are set only once every frame has been decoded without an exception.
            this._flags |= 0x12000;

        } catch (IOException e) {
            throw e;
        } finally {
            // The codec is disposed whether decoding succeeds or throws.
            if (imageCodec != null) {
                imageCodec.dispose();
            }
        }
    }


    private void readPixelFormat(ImageData2 imageFrame){
        // A null frame, or one with no pixelFormat property, leaves the field unchanged; the
        // property is unboxed to int, so a value that is not an Integer throws ClassCastException.
        if(imageFrame == null) return;
        if(imageFrame.getProperty("pixelFormat") != null){
            pixelFormat = (int) imageFrame.getProperty("pixelFormat");
        }
    }


    @Override
    protected void writeImage(ImageOutputStream memoryStream, BinaryStream binaryStream, ImageCodec imageCodec, EncoderParameters encoderParameters) {

        // Flushing and setProperties apply only to the frame returned by getData, and they happen
        // before the codec gets any stream or frame.
        ImageData2 bufferedImage = getData();

        bufferedImage.getImage().flush();

        setProperties(encoderParameters, bufferedImage);

        // TIFF, BMP, JPEG and PNG codecs write to the binary stream directly
        if (imageCodec.getFormat().equals(ImageFormat.tiff()) || imageCodec.getFormat().equals(ImageFormat.bmp())
                || imageCodec.getFormat().equals(ImageFormat.jpeg()) || imageCodec.getFormat().equals(ImageFormat.png()))
            imageCodec.setStream(binaryStream);
        else
            imageCodec.setStream(memoryStream);

        // For BMP, and for multi-frame TIFF, only the getData frame is written, either as the
        // start of a multi-frame sequence or as a single frame; single-frame TIFF and every other
        // format write the whole frame list.
        if (imageCodec.getFormat().equals(ImageFormat.bmp())) {
            if (multiFrame) {
                imageCodec.beginMultiFrame();
                imageCodec.appendFrame(bufferedImage);
            } else {
                imageCodec.writeSingleFrame(bufferedImage);
            }
        } else if (imageCodec.getFormat().equals(ImageFormat.tiff())) {
            if (multiFrame) {
                imageCodec.beginMultiFrame();
                imageCodec.appendFrame(bufferedImage);
            } else {
                imageCodec.writeFrames(getDataList());
            }
        } else {
            imageCodec.writeFrames(getDataList());
        }
    }

    @Override
    public Object deepClone() {
        // Copies the image by cropping it to its full bounds in its current format; this goes
        // through cropFrames and so copies every frame.
        return cloneRegion(new Rectangle(0, 0, getWidth(), getHeight()));
    }

    public Bitmap cloneRegion(Rectangle bounds) {
        return cloneRegionWithFormat(bounds, getPixelFormat());
    }

    public Bitmap cloneRegionWithFormat(Rectangle bounds, int format) {
        // Widens the integer rectangle to float bounds, which cropFrames casts back to int.
        return cropFrames(new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()), format);
    }

    public Bitmap cropFrames(RectangleF bounds, int format) {
        Bitmap result = null;
        // When the format matches, each frame is cut directly; otherwise each frame is converted
        // through a lock/unlock pair.
        boolean sameFormat = getPixelFormat() == format;

        for (ImageData2 frame : getDataList()) {
            ImageData2 processedFrame;
            if (sameFormat) {
                processedFrame = cropFrame(bounds, format, frame);
            } else {
                // Locks the requested region of the source frame, with flags 0x1, in the target
                // format to get its pixels.
                BitmapData bData = new Bitmap(frame).lockBits(Rectangle.fromRectangleF(bounds), 0x1, format);
                // Width and height are truncated to int, so bounds of 10.7 by 4.2 give a 10 by 4
                // bitmap.
                Bitmap fbm = new Bitmap((int) bounds.getWidth(), (int) bounds.getHeight(), format);
                fbm.lockBits(new Rectangle(0, 0, (int) bounds.getWidth(), (int) bounds.getHeight()), 0x1, format);
                // unlocking with the source data transfers its pixels into the new bitmap
                fbm.unlockBits(bData);
                processedFrame = fbm.getDataList().getData();
            }
            // The first processed frame becomes the result's first frame and later frames are
            // appended in order; if getDataList yields no frames, null is returned.
            if (result == null) {
                result = new Bitmap(processedFrame);
            } else {
                result.storeData(processedFrame, true);
            }
        }
        return result;
    }

    private ImageData2 cropFrame(RectangleF bounds, int format, ImageData2 frame) {
        // The cast throws ClassCastException if the frame's image is not a BufferedImage.
        BufferedImage bufferedImage = (BufferedImage) frame.getImage();
        BufferedImage newBufferedImage = null;

        if (getPixelFormat() == format) {
            newBufferedImage = ImageCropper.crop(bufferedImage, (int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());
        } else {
            newBufferedImage = ColorModelFactory.createEmpty((int) bounds.getWidth(), (int) bounds.getHeight(), format);
            Graphics2D g = newBufferedImage.createGraphics();
            try {
                // Drawing at the negated origin shifts the source so the top-left pixel of the
                // bounds lands at 0,0. For bounds at x=5, y=3, source pixel (5,3) becomes (0,0),
                // and anything beyond the new image's size is clipped.
                g.drawImage(bufferedImage, -(int) bounds.getX(), -(int) bounds.getY(), null);
            } finally {
                g.dispose();
            }
        }
        // Starts from copyFrame(false) of the source frame and swaps in the cropped image.
        ImageData2 subFrame = frame.copyFrame(false);
        subFrame.setImage(newBufferedImage);
        return subFrame;
    }

    /**
     * Locks a Bitmap into system memory.
     *
     * @param rect Specifies the portion of the Bitmap to lock.
     * @param flags Specifies the access level (read/write) for the
     * lock.
     * @param format Specifies the pixel format for the lock.
     * @return BitmapData that will be used to access locked bitmap.
     */
    public synchronized BitmapData lockBits(Rectangle rect, int flags, int format) {
        // The public entry always passes unsafely as false.
        return lockBits(rect, flags, format, false);
    }

    protected synchronized BitmapData lockBits(Rectangle rect, int flags, int format, boolean unsafely) {
        // Synchronized on this bitmap, so lock and unlock calls on one instance go through the
        // shared handler one at a time.
        return lockBitsHandler.lockBits(rect, flags, format, unsafely);
    }

    /**
     * Unlocks this Bitmap from system memory.
     *
     * @param bitmapData The BitmapData that was
     * filled in by a call to the LockBits method.
     */
    public synchronized void unlockBits(BitmapData bitmapData) {
        lockBitsHandler.unlockBits(bitmapData);
    }

    public BufferedImage toBufferedImage() {
        // Returns the frame's getImage object cast to BufferedImage; any other image type throws
        // ClassCastException.
        return (BufferedImage) getDataList().getData().getImage();
    }

    @Override
    protected int getNativePixelFormat() {
        // Checks run in a fixed order and the first match returns. Indexed color models come
        // first, then ImageColorSpace, then the stored pixelFormat overrides, then the code
        // derived from image type and bit depth, then color-model fallbacks when that code is 0.
        BufferedImage bufferedImage = (BufferedImage) getData().getImage();
        ColorModel colorModel = bufferedImage.getColorModel();
        int bpp = colorModel.getPixelSize();

        if (colorModel instanceof IndexColorModel) {
            // For an indexed TIFF below 8 bits, bpp is raised to 8 and the method goes on to the
            // generic checks instead of returning.
            if (getImageFormat().equals(ImageFormat.tiff()) && bpp < 8) {
                bpp = 8;
            } else if (getImageFormat().equals(ImageFormat.png())) {
                //hack to obtain real pixel format after decoding PNG
                ImageData2 data = getData();
                if (data.getMetadata() instanceof H) {
                    // Bit depths 1, 4 and 8 each map to a fixed code; any other depth, or other
                    // metadata, falls through to the checks below.
                    int bitDepth = ((H) data.getMetadata()).drD().drb();
                    if (bitDepth == 1) {
                        return 196865;
                    }
                    if (bitDepth == 4) {
                        return 197634;
                    }
                    if (bitDepth == 8) {
                        return 198659;
                    }
                }
            } else if (bpp == 8) {
                // Reached by any indexed 8-bit image that is not PNG, including an 8-bit TIFF,
                // because the TIFF branch above only catches depths below 8.
                return 198659;
            }
        }
        if (colorModel.getColorSpace() instanceof ImageColorSpace) {
            return 8207;
        }
        // Derived from the BufferedImage type and the possibly raised bpp; the stored pixelFormat
        // checks below still take precedence over it.
        int format = toNativeFormat(toBufferedImage().getType(), bpp);

        // Formats wider than 32 bits per pixel, and the two specific codes below, are returned as
        // stored rather than derived from the Java image.
        if (bitsPerPixel(pixelFormat) > 32) {
            return pixelFormat;
        }

        if (pixelFormat == 397319) {
            return pixelFormat;
        }

        if (pixelFormat == 139273) {
            return pixelFormat;
        }

        // A 0 here means no derived match. PNG then gets a fixed code, and sRGB models are sorted
        // by component count, a 16-bit first component and premultiplied alpha; for example, four
        // 8-bit components without premultiplication give 2498570. Anything else returns 0.
        if (format == 0) {
            if (getImageFormat().equals(ImageFormat.png())) {
                return 2498570;
            }
            if (colorModel.getColorSpace().isCS_sRGB()) {
                int[] componentSize = colorModel.getComponentSize();
                if (colorModel.getNumComponents() == 3) {
                    if (componentSize[0] == 16) {
                        return 1060876;
                    } else {
                        return 137224;
                    }
                } else if (colorModel.getNumComponents() == 4) {
                    if (componentSize[0] == 16) {
                        if (colorModel.isAlphaPremultiplied()) {
                            return 1851406;
                        } else {
                            return 3424269;
                        }
                    } else {
                        if (colorModel.isAlphaPremultiplied()) {
                            return 925707;
                        }
                        return 2498570;
                    }
                } else {
                    return format;
                }
            } else {
                return format;
            }
        } else {
            return format;
        }

    }

    public static Bitmap fromBufferedImage(BufferedImage bufferedImage) {
        // A null input returns null rather than throwing; otherwise the image is wrapped and
        // tagged with the memory bitmap format.
        if (bufferedImage == null) {
            return null;
        }
        return new Bitmap(bufferedImage, ImageFormat.memoryBitmap());
    }
}
