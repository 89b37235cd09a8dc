/*
 * Wraps one or more image frames as an editable raster and moves them between encoded streams, AWT
 * images and pixel access. Stream constructors rewind the ByteStream, wrap it in a memory-cached
 * ImageIO input and let loadImage pick a codec, falling back to tryLoadRaster; writeImage sends
 * frames to a codec the other way. getPixel and setPixel branch on the pixel format code and
 * refuse to run while the PixelLocker holds a region. copyRegion crops directly when formats match
 * and otherwise converts through a lock and unlock pair on that same locker.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.platform.engine.imaging.buffers.ImageFactory;
import com.belvovio.parser.internal.core.platform.engine.imaging.codecs.ByteMath;
import com.belvovio.parser.internal.core.platform.engine.imaging.codecs.ImageCodec;
import com.belvovio.parser.internal.core.platform.engine.imaging.colorspaces.ExtendedColorSpace;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.raster.ImageFormat;
import com.belvovio.parser.internal.imaging.raster.ImageFrame;
import com.belvovio.parser.internal.core.platform.engine.imaging.frames.PaletteChunk;
import com.belvovio.parser.internal.imaging.raster.RasterImageHandler;
import com.belvovio.parser.internal.core.platform.engine.imaging.frames.WriteSettings;
import com.belvovio.parser.internal.core.platform.engine.imaging.locking.PixelLocker;
import com.belvovio.parser.internal.core.platform.engine.imaging.metadata.PaletteMetadata;
import com.belvovio.parser.internal.core.platform.engine.imaging.pixels.ColorUtil;
import com.belvovio.parser.internal.core.platform.engine.imaging.pixels.DpiDefaults;
import com.belvovio.parser.internal.core.platform.engine.imaging.scaling.ImageCopy;
import com.belvovio.parser.internal.core.platform.engine.imaging.transforms.TransformOp;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

public final class RasterImage extends BaseImage
{

    /**
     * Starts at 0 and is set by the pixel-format constructor or, while loading, from a frame's
     * "pixelFormat" property; detectPixelFormat lets some values of it override the detected
     * result.
     */
    protected int pixelFormat = 0;
    private static final Color2 DEFAULT_SETTINGS = Color2.getDefaults().copy();
    private ColorModel colorModel = null;
    /**
     * Tracks the currently locked region; lockRegion, unlock and isLocked all go through this one
     * locker.
     */
    private PixelLocker locker = new PixelLocker(this);


    public RasterImage(BaseImage original)
    {
        this(original, original.getDimensions());
    }

    public RasterImage(BaseImage original, Dimensions size)
    {
        this(original, size.getWidth(), size.getHeight());
    }

    public RasterImage(BaseImage original, int width, int height)
    {
        // resample always builds a fresh buffer of the requested size, so the new image gets its
        // own buffer rather than original's frame image.
        super(RasterImage.resample(original, width, height), ImageFormat.getDefault());
    }


    RasterImage(ImageFrame frame)
    {
        super.addFrame(frame, false);
    }

    public RasterImage(int width, int height)
    {
        this(width, height, 2498570);
    }

    RasterImage(Image image, ImageFormat format)
    {
        super(image, format);
    }


    RasterImage(int width, int height, boolean nativecallonly)
    {
        this(width, height, 2498570, nativecallonly);
    }

    public RasterImage(int width, int height, int pixelFormat) {
        this(width, height, pixelFormat, false); 
    }
    
    private RasterImage(int width, int height, int pixelFormat, boolean nativecallonly) {
        // The buffer is built by the static createBuffer because super must run before any field
        // is set.
        super(RasterImage.createBuffer(width, height, pixelFormat, nativecallonly), ImageFormat.getDefault());
        this.pixelFormat = pixelFormat;
        int[] bitsPerComponent = ColorUtil.getComponents(pixelFormat);
        // The color model uses the bits per pixel plus up to four entries from
        // ColorUtil.getComponents; entries missing for formats with fewer components become 0.
        this.colorModel = new DirectColorModel(
                BaseImage.bitsPerPixel(pixelFormat),
                bitsPerComponent[0],
                bitsPerComponent.length > 1 ? bitsPerComponent[1] : 0,
                bitsPerComponent.length > 2 ? bitsPerComponent[2] : 0,
                bitsPerComponent.length > 3 ? bitsPerComponent[3] : 0);
    }

    public RasterImage(ByteStream stream) {
        this(validateAndRewindStream(stream), false, null);
    }

    public RasterImage(ByteStream stream, boolean dummy)
    {
        this(validateAndRewindStream(stream), dummy, null);
    }

    /**
     * Rewinding to position 0 makes decoding start at the beginning even if the caller has already
     * read from or written to the stream.
     */
    private static ByteStream validateAndRewindStream(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentException2("Value of null is not valid for 'stream'");
        }
        stream.setPosition(0L);
        return stream;
    }

    static RasterImage copyOf(RasterImage source) {
        BufferedImage sourceImage = toBufferedImage(source);
        AffineTransform transform = new AffineTransform();

        // The identity AffineTransform leaves geometry unchanged; op.apply with a null destination
        // returns the buffer that the copy wraps, keeping source's format.
        TransformOp op = new TransformOp(transform, 2);
        BufferedImage copy = op.apply(sourceImage, null);
        return new RasterImage(copy, source.getFormat());
    }

    private static BufferedImage createBuffer(int width, int height, int pixelFormat, boolean allocLoRes)
    {
        return ImageFactory.create(width, height, pixelFormat, allocLoRes);
    }


    RasterImage(ByteStream stream, boolean dummy, ImageFormat format)
    {

        InputStream source = stream.toInputStream();
        // MemoryCacheImageInputStream keeps read bytes in memory, so a decoder can seek back after
        // probing the header.
        MemoryCacheImageInputStream input = new MemoryCacheImageInputStream(source);


        this.loadImage(input, format);
    }


    private void loadImage(MemoryCacheImageInputStream input, ImageFormat explicitFormat)
    {
        // An explicit format picks its codec directly; with none, findDecoder inspects the input
        // to choose one.
        ImageCodec decoder = null;
        if (explicitFormat == null)
            decoder = ImageCodec.findDecoder(input);
        else
            decoder = ImageCodec.forFormat(explicitFormat);

        // Only when no format was given does an unknown input get a second chance through
        // tryLoadRaster; an explicit format without a codec fails below instead.
        if (decoder == null && explicitFormat == null)
        {
            if (this.tryLoadRaster(input)) 
                return;
            throw new ArgumentException2("Error loading file: Unsupported file format", "input");
        }

        if (decoder == null)
            throw new ArgumentNullException2("ImageCodec was not found for format: " + explicitFormat.toString());

        try
        {
            decoder.setInput(input);
            
            if (decoder.getFormat().equals(ImageFormat.getMultiPage()) && explicitFormat == null)
            {
                // only the last frame of the sequence is kept
                ImageFrame frameConstructor = decoder.readFirstFrame();
                ImageFrame retFrame = frameConstructor;
                while (frameConstructor != null)
                {
                    retFrame = frameConstructor;
                    frameConstructor = decoder.readNextFrame();
                }

                // The pixel format comes from the last frame, the one that is kept.
                this.setPixelFormatFrom(retFrame);
                this.addFrame(retFrame, false);
            }
            else
            {
                // The first frame sets the pixel format and is added as the primary frame; every
                // later frame is appended with addFrame(frame, true).
                ImageFrame frame = decoder.readFirstFrame();
                this.setPixelFormatFrom(frame);
                this.addFrame(frame, false);
                frame = decoder.readNextFrame();
                while (frame != null)
                {
                    this.addFrame(frame, true);
                    frame = decoder.readNextFrame();
                }
            }
            // These flag bits are set only after all frames were read; an exception while reading
            // skips this line.
            this.flags |= 0x12000;
        }
        catch (IoException e)
        {
            throw e;
        }
        finally
        {
            // The decoder is disposed whether reading succeeded or threw.
            if (decoder != null)
                decoder.dispose();
        }
    }

    /**
     * Fallback for inputs that no codec recognised: reads the whole stream, lets
     * RasterImageHandler give the size of a new frame, and draws the handler into it through a
     * DeviceContext. Any exception yields false, and loadImage then reports an unsupported format.
     */
    private boolean tryLoadRaster(MemoryCacheImageInputStream input)
    {
        try {
            final ByteStream stream = ByteStream.fromJava(readStream((ImageInputStream) input));

            RasterImageHandler handler = new RasterImageHandler(stream);

            int width = handler.getWidth();
            int height = handler.getHeight();
            BufferedImage img = ImageFactory.create(width, height, 2498570);
            addFrame(new ImageFrame(img, null, ImageFormat.getDefault(), DpiDefaults.getDefaultXDpi(), DpiDefaults.getDefaultYDpi(), PaletteChunk.getDefaultPalette()), false);

            DeviceContext.forImage(this).draw(handler, 0, 0, width, height);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setPixelFormatFrom(ImageFrame frame)
    {
        // Leaves pixelFormat unchanged when the frame is null or carries no "pixelFormat"
        // property.
        if ((frame != null) && (frame.getProperty("pixelFormat") != null))
            pixelFormat = (Integer) frame.getProperty("pixelFormat");
    }


    private boolean isInBounds(int x, int y)
    {
        return inRange(x, y, this.getWidth(), this.getHeight());
    }

    /**
     * Ranges are half-open: with width 10, x = 9 passes and x = 10 fails; negative values always
     * fail.
     */
    private boolean inRange(int x, int y, int width, int height)
    {
        return x >= 0 && x < width
                && y >= 0 && y < height;
    }

    @Override protected void writeImage(
        ImageOutputStream output, ByteStream  byteStream, ImageCodec codec, WriteSettings settings)
    {

        // Only the current frame is flushed and given the write settings, though some branches
        // below write every frame.
        ImageFrame frame = this.getFrame();


        frame.getImage().flush();
        applyOptions(settings, frame);
        // These four formats are written to byteStream; every other format gets the
        // ImageOutputStream.
        if (codec.getFormat().equals(ImageFormat.getMultiFrameFormat()) || codec.getFormat().equals(ImageFormat.getSingleFrameFormat())
                || codec.getFormat().equals(ImageFormat.getStreamOnlyFormat()) || codec.getFormat().equals(ImageFormat.getIndexed()))
            codec.setOutput(byteStream);
        else
            codec.setOutput(output);

        // For a multi-page image, the single-frame and multi-frame formats write just the current
        // frame after beginWrite; otherwise single-frame formats use writeSingle and all others
        // write every frame.
        if (codec.getFormat().equals(ImageFormat.getSingleFrameFormat()))
        {
            if (this.multiPage)
            {
                codec.beginWrite();
                codec.writeFrame(frame);
            }
            else
            {
                codec.writeSingle(frame);
            }
        }
        else if (codec.getFormat().equals(ImageFormat.getMultiFrameFormat()))
        {
            if (this.multiPage)
            {
                codec.beginWrite();
                codec.writeFrame(frame);
            }
            else
            {
                codec.writeFrames(getFrames());
            }
        }
        else
        {
            codec.writeFrames(getFrames());
        }
    }


    private static java.awt.Image resample(BaseImage original, int width, int height)
    {
        if (original == null)
            throw new ArgumentNullException2("original");
        // When the size differs, ImageCopy copies the frame image into a buffer of the new size;
        // when it matches, a plain Graphics2D draw at (0, 0) copies it. Either way the result is a
        // new buffer with format code 2498570, and only the resize path needs the frame image to
        // be a BufferedImage.
        boolean needsScling = !(original.getWidth() == width && original.getHeight() == height);

        if (needsScling) {
            BufferedImage hq = ImageFactory.create(width, height, 2498570);
            new ImageCopy((BufferedImage) original.getFrame().getImage(), hq).execute();
            return hq;
        } else {
            BufferedImage hq = ImageFactory.create(width, height, 2498570);
            Graphics2D g = hq.createGraphics();
            g.drawImage(original.getFrame().getImage(), 0, 0, null);
            g.dispose();
            return hq;
        }
    }


    protected Color2 readRawPixel(int x, int y)
    {
        // BufferedImage.getRGB converts the stored pixel to default sRGB ARGB whatever the
        // underlying format.
        return Color2.fromArgb(this.getImage().getRGB(x, y));
    }

    public Color2 getPixel(int x, int y)
    {
        // The bounds and lock checks run before any format branch, so a locked image refuses every
        // read.
        if (!this.isInBounds(x, y))
            throw new ArgumentOutOfRangeException2("x/y (" + x + ", " + y + ") must be non-negative and less than width/height(" + this.getWidth() + "," + this.getHeight()+ ")");

        if (this.isLocked())
            throw new InvalidOperationException2("Bitmap region is already locked");

        int pixelFormat = getPixelFormat();

        // The three 16-bit formats store one short per pixel; masking with 0xffff keeps the sign
        // bit from spreading before ColorUtil converts the value.
        if (pixelFormat == 397319)
        {
            short[] current = (short[]) getImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(ColorUtil.argb1555ToArgb(current[0] & 0xffff));
        }

        if (pixelFormat == 135173)
        {
            short[] current = (short[]) getImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(ColorUtil.rgb555ToArgb(current[0] & 0xffff));
        }

        if (pixelFormat == 135174)
        {
            short[] current = (short[]) getImage().getRaster().getDataElements(x, y, null);
            return Color2.fromArgb(ColorUtil.rgb565ToArgb(current[0] & 0xffff));
        }

        if (pixelFormat == 925707)
        {
            // This format is read through a 1x1 lock and unlock, and its bytes come from the
            // returned raster buffer, with alpha in data[3] and the color channels in data[2],
            // data[1] and data[0].
            byte[] data = (byte[]) lockPixel(x, y, getPixelFormat()).getRaster().getBuffer().getArray();

            int alpha = data[3] & 0xFF;
            // Example: alpha 128 gives factor 255/128 ≈ 1.99, so a stored channel of 64 becomes
            // (int) 127.5 = 127.
            float factor = 255 / (float) alpha;

            // un-premultiply the color channels
            pixelFormat = alpha << 24
                    | (int) ( factor * (data[2] & 0xFF)) << 16
                    | (int) ( factor * (data[1] & 0xFF)) << 8
                    | (int) ( factor * (data[0] & 0xFF));

            return Color2.fromArgb(pixelFormat);
        }

        if (pixelFormat == 139273)
        {
            // ORing in the top byte forces alpha to 255: a raw 0x00123456 comes back as
            // 0xFF123456.
            return Color2.fromArgb((int) (0xffffffffff000000L | this.readRawPixel(x, y).getArgb()));
        }

        if (BaseImage.isIndexed(pixelFormat) && pixelFormat == 198659)
        {
            return this.readRawPixel(x, y);
        }

        if (pixelFormat == 197634)
            return Color2.fromArgb((int) (0xffffffffff000000L | this.readRawPixel(x, y).getArgb()));

        return this.readRawPixel(x, y);
    }

    public void setPixel(int x, int y, Color2 color)
    {
        // Indexed formats are refused before the bounds and lock checks, so such images reject
        // writes even at valid coordinates.
        if (BaseImage.isIndexed(this.getPixelFormat()))
        {
            throw new InvalidOperationException2("SetPixel is not supported for images with indexed pixel formats.");
        }
        if (!this.isInBounds(x, y))
        {
            throw new ArgumentOutOfRangeException2("x/y must be non-negative and less than width/height");
        }
        if (this.isLocked())
        {
            throw new InvalidOperationException2("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();
        BufferedImage img = this.getImage();
        int alphaRgb = color.toRawValue();

        // TYPE_INT_RGB images take the color's raw value directly through setDataElements,
        // skipping any format-specific packing.
        if (img.getType() == BufferedImage.TYPE_INT_RGB) {
            img.getRaster().setDataElements(x, y, new int[] { alphaRgb });
            return;
        }

        // Each 16-bit format packs the color into one short with its matching ColorUtil
        // conversion; the cast keeps only the low 16 bits.
        if (pixelFormat == 397319)
        {
            img.getRaster().setDataElements(x, y, new short[] { (short) ColorUtil.argbToArgb1555(alphaRgb) });
            return;
        }

        if (pixelFormat == 135173)
        {
            img.getRaster().setDataElements(x, y, new short[] { (short) ColorUtil.argbToRgb555(alphaRgb) });
            return;
        }

        if (pixelFormat == 135174)
        {
            img.getRaster().setDataElements(x, y, new short[] { (short) ColorUtil.argbToRgb565(alphaRgb) });
            return;
        }

        // All remaining formats go through setRGB, which converts from ARGB to the image's own
        // color model.
        img.setRGB(x, y, alphaRgb);
    }

    @Override public Object deepClone()
    {
        // Clones the whole image in its current pixel format, so copyRegion takes the cropping
        // path.
        LineSegment region = new LineSegment(0, 0, this.getWidth(), this.getHeight());


        return this.cloneRegion(region);
    }


    public RasterImage cloneRegion(LineSegment region) {
        return cloneRegion(region, getPixelFormat());
    }


    public RasterImage cloneRegion(LineSegment region, int pixelFormat) {
        RectF rect = new RectF(region.getX(), region.getY(), region.getWidth(), region.getHeight());
        return this.copyRegion(rect, pixelFormat);
    }

    /**
     * Each frame is processed in turn; the first result becomes the new image's primary frame and
     * later ones are appended. An image with no frames returns null.
     */
    public RasterImage copyRegion(RectF originalRect, int pixelFormat)
    {
        RasterImage bmp = null;
        // When the requested format equals the current one, frames are cropped directly; otherwise
        // each frame is converted by a lock on the source and an unlock into a fresh destination.
        boolean quickPath = getPixelFormat() == pixelFormat;
        for (ImageFrame originalFrame : getFrames())
        {
            ImageFrame frame;
            if (quickPath)
            {
                frame = cropFrame(originalRect, originalFrame);
            }
            else
            {
                RasterImage bitmap = new RasterImage(originalFrame);
                LineSegment rectangle = LineSegment.fromRect(originalRect);
                int pixelFormatFlags = 1 ;
                // Reads the requested rectangle of a single-frame wrapper around originalFrame,
                // converted to pixelFormat.
                FormatOptions srcOptions = bitmap.lockRegion(rectangle, pixelFormatFlags, pixelFormat );

                // The destination is sized from the rectangle with fractional parts truncated, and
                // its whole area is locked at (0, 0) so that the unlock below can fill it.
                RasterImage newDest = new RasterImage((int) originalRect.getWidth(), (int) originalRect.getHeight(), pixelFormat);
                rectangle = new LineSegment(0, 0, (int) originalRect.getWidth(), (int) originalRect.getHeight());
                pixelFormatFlags = 1 ;
                newDest.lockRegion(rectangle, pixelFormatFlags ,pixelFormat);
                // unlocking with the source data writes it into the new bitmap
                newDest.unlock(srcOptions);

                frame = newDest.getFrames().getFirst();
            }

            if (bmp == null)
            {
                bmp = new RasterImage(frame);
            }
            else
            {
                bmp.addFrame(frame, true);
            }
        }

        return bmp;
    }

    private ImageFrame cropFrame(RectF originalRect, ImageFrame originalFrame)
    {
        // ByteMath.crop gets the rectangle truncated to ints; the frame is then copied and given
        // the cropped image in place of its own.
        BufferedImage dest = ByteMath.crop((BufferedImage) originalFrame.getImage(), (int) originalRect.getX(), (int) originalRect.getY(), (int) originalRect.getWidth(), (int) originalRect.getHeight());

        ImageFrame frame = originalFrame.copy(false);
        frame.setImage(dest);
        return frame;
    }

    /**
     * The public lock passes lowquality as false; the protected overload exposes that switch to
     * the locker. Both synchronize on this image.
     */
    public synchronized FormatOptions lockRegion(LineSegment region, int access, int pixelFormat)
    {
        return lockRegion(region, access, pixelFormat, false);
    }


    protected synchronized FormatOptions lockRegion(
            LineSegment region, int access, int pixelFormat, boolean lowquality)
    {
        return locker.lock(region, access, pixelFormat, lowquality);
    }

    /**
     * Locks a 1x1 region and unlocks it at once, returning the options so the caller can still
     * read the converted pixel from their raster buffer.
     */
    private FormatOptions lockPixel(int x, int y, int pixelFormat)
    {
        FormatOptions options = this.lockRegion(new LineSegment(x, y, 1, 1), 1, pixelFormat); 
        this.unlock(options);
        return options;
    }

    private boolean isLocked()
    {
        return locker.isLocked();
    }

    public synchronized void unlock(FormatOptions options)
    {
        locker.unlock(options);
    }


    public BufferedImage getImage() {
        // Always the first frame's image cast to BufferedImage; readRawPixel, getPixel, setPixel
        // and toBufferedImage depend on this.
        return (BufferedImage) getFrames().getFirst().getImage();
    }

    /**
     * Decides from the current frame's color model: indexed models are checked first, then an
     * ExtendedColorSpace, then BaseImage.resolveFormat of the image type and bit depth.
     */
    @Override
    protected int detectPixelFormat() {
        BufferedImage img = (BufferedImage) getFrame().getImage();
        ColorModel colorModel = img.getColorModel();
        int bitsPerPixel = colorModel.getPixelSize();
        if (colorModel instanceof IndexColorModel) {
            // For a multi-frame container, indexed depths below 8 are raised to 8 and passed on to
            // resolveFormat; an indexed container maps 1, 4 and 8 bits from its PaletteMetadata to
            // their codes, and other depths or metadata fall through.
            if (getFormat().equals(ImageFormat.getMultiFrameFormat()) && bitsPerPixel < 8)
                bitsPerPixel = 8;
            else if (getFormat().equals(ImageFormat.getIndexed())) {
                ImageFrame frame = getFrame();
                int bpp = 0;
                if (frame.getMetadata() instanceof PaletteMetadata) {
                    bpp = ((PaletteMetadata) frame.getMetadata()).getPixelInfo().getBitsPerPixel();

                    if (bpp == 1)
                        return 196865;
                    if (bpp == 4)
                        return 197634;
                    if (bpp == 8)
                        return 198659;
                }
            } else if (bitsPerPixel == 8)
                return 198659;

        }
        if (colorModel.getColorSpace() instanceof ExtendedColorSpace) {
            return 8207;
        }
        int result = BaseImage.resolveFormat(getImage().getType(), bitsPerPixel);
        // The stored pixelFormat field wins over the detected value when it has more than 32 bits
        // per pixel or is one of the two codes below.
        if (BaseImage.bitsPerPixel(pixelFormat) > 32) return pixelFormat; 

        if (pixelFormat == 397319)
            return pixelFormat;

        if (pixelFormat == 139273)
            return pixelFormat;

        // When resolveFormat finds no match (0), an indexed container gets 2498570, and an sRGB
        // model is chosen by component count, by whether the first component has 16 bits, and by
        // premultiplied alpha; anything else returns 0.
        if (result == 0) {
            if (getFormat().equals(ImageFormat.getIndexed()))
                return 2498570;

            if (colorModel.getColorSpace().isCS_sRGB()) {
                int[] bitsPerComponent = colorModel.getComponentSize();
                if (colorModel.getNumComponents() == 3) {
                    if (bitsPerComponent[0] == 16)
                        return 1060876;
                    return 137224;
                } else if (colorModel.getNumComponents() == 4) {
                    if (bitsPerComponent[0] == 16) {
                        if (colorModel.isAlphaPremultiplied())
                            return 1851406;
                        return 3424269;
                    }
                    if (colorModel.isAlphaPremultiplied())
                        return 925707;
                    return 2498570;
                }
            }

            return result;
        }

        return result;
    }

    public static BufferedImage toBufferedImage(RasterImage image)
    {
        // A null image gives null rather than an exception.
        if (image == null)
        {
            return null;
        }

        return image.getImage();
    }
}
