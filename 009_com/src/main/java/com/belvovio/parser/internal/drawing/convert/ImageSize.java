package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.core.api.imaging.drawing.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.imaging.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.api.imaging.drawing.bitmap.BitmapGraphics;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.PatternPainter;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.core.api.imaging.drawing.bitmap.SystemColor;
import com.belvovio.parser.internal.core.api.imaging.drawing.codecs.BitmapEncoder;
import com.belvovio.parser.internal.core.api.imaging.drawing.codecs.CodecRegistry;
import com.belvovio.parser.internal.core.api.imaging.drawing.codecs.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.CodecInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Descriptor;
import com.belvovio.parser.internal.c.a.i.t.geometry3.DescriptorList;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Uuid;
import com.belvovio.parser.internal.core.api.imaging.drawing.interop.ErrorCodes;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.core.api.imaging.drawing.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.core.api.imaging.drawing.paint.PixelData;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.api.imaging.drawing.util2.NativePointer;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Wraps a bitmap with its resolution and format, and reads and writes its pixels.
 */
public class ImageSize implements Disposable {

    public final static int EMF = 1;
    public final static int WMF = 2;
    public final static int JPEG = 4;
    public final static int PNG = 5;
    public final static int BMP = 6;
    public final static int GIF = 7;
    public final static int TIFF = 8;
    //region Bitmap Methods
    /**
     * True if this object was deallocated.
     */
    private boolean disposed = false;
    /**
     * The bitmap of this image.
     */
    private Bitmap bitmap;
    /**
     * The format code of this image.
     */
    private int formatCode;
    /**
     * True if this image reports 96 DPI regardless of the bitmap's resolution.
     */
    private boolean fixedDpi;

    //region Construction & Disposal
    /**
     * Creates a new image, size initialized to the specified values, at 96 DPI.
     * @param width The width of the image.
     * @param height The height of the image.
     */
    public ImageSize(int width, int height) {
        this(width, height, 96.0f, 96.0f);
    }

    /**
     * Creates a new image, size and DPI initialized to the specified values.
     * @param width The width of the image.
     * @param height The height of the image.
     * @param dpiX The horizontal resolution of the image, in dpi.
     * @param dpiY The vertical resolution of the image, in dpi.
     */
    public ImageSize(int width, int height, float dpiX, float dpiY) {
        this(width, height, dpiX, dpiY, 2498570);
    }

    /**
     * A format unknown to colorSpaceOf throws InvalidOperationException before any bitmap is
     * created.
     */
    public ImageSize(int width, int height, float dpiX, float dpiY, int format) {
        // Indexed formats are replaced by the default RGB format.
        if (colorSpaceOf(format) == 1) {
            format = 2498570;
        }
        Bitmap bitmap2 = new Bitmap(width, height, format);
        bitmap2.setResolution(dpiX, dpiY);
        setBitmap(bitmap2);
    }

    /**
     * Creates an ImageSize object from the specified data.
     * @param data The byte array to construct ImageSize from.
     */
    public ImageSize(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            Bitmap bitmap2 = (Bitmap) ImageBase.load(stream);
            // A bitmap of format 8207 is replaced by a copy and the loaded one is disposed.
            // saveJpeg converts this format before encoding.
            if (bitmap2.getPixelFormat2() == 8207) {
                setBitmap(new Bitmap(bitmap2));
                bitmap2.dispose();
            } else {
                setBitmap(bitmap2);
            }
        } catch (Exception e) {
            // If loading throws, the same stream is handed to the fallback loader. The stream is
            // disposed after either path.
            setBitmap((Bitmap) ImageFallbackLoader.loadFallback(stream));
        } finally {
            stream.dispose();
        }

        // fixedDpi is taken from the raw bytes, whichever loader produced the bitmap.
        ImageInfo imageInfo = ImageInfo.read(data);
        fixedDpi = imageInfo.hasFixedDpi();
    }

    public ImageSize(ImageBrush brush) {
        // Only brushes of type 2 are accepted; any other type throws.
        if (brush.getBrushType() != 2) {
            throw new ArgumentException("Texture brush is expected.");
        }

        PatternPainter texture = (PatternPainter) BrushFactory.createBrush(brush);
        try {
            setBitmap((Bitmap) texture.getBitmap());
            // The reported DPI is fixed at 96 when the brush data has fixed DPI or is vector data.
            fixedDpi = ImageInfo.read(brush.getData()).hasFixedDpi()
                    || ImageInfo.isVector(brush.getData());
        } finally {
            texture.dispose();
        }
    }

    /**
     * Accepts a bitmap for this image and updates its format code.
     * @param newBitmap The bitmap to use.
     */
    private void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        // formatCode becomes 0 when the codec format is none of the seven listed constants.
        formatCode = formatCodeOf(bitmap.getCodecInfo());
    }

    /**
     * Disposes this object.
     */
    @Override
    public void dispose() {
        // Repeated calls do nothing after the first.
        if (!disposed) {
            releaseBitmap();
            disposed = true;
        }
    }

    /**
     * Releases the bitmap of this image.
     */
    public void releaseBitmap() {
        // After release, members that read the bitmap throw NullPointerException.
        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }

    /**
     * The width of the image.
     */
    public int getWidth() {
        return bitmap.getWidth5();
    }

    /**
     * The height of the image.
     */
    public int getHeight() {
        return bitmap.getHeight5();
    }

    /**
     * The horizontal resolution of the image, in dots per inch.
     */
    public float getDpiX() {
        // A fixed-DPI image reports 96 whatever resolution the bitmap holds.
        return fixedDpi ? 96.0f : bitmap.getDpiX();
    }

    /**
     * The vertical resolution of the image, in dots per inch.
     */
    public float getDpiY() {
        return fixedDpi ? 96.0f : bitmap.getDpiY();
    }

    /**
     * The format code of this image.
     */
    public int getFormatCode() {
        return formatCode;
    }

    /**
     * The color space of this image.
     */
    public int getColorSpace() {
        return colorSpaceOf(normalizeFormat(bitmap.getPixelFormat2()));
    }

    /**
     * The bitmap of this image.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Sets a pixel of this image.
     * @param x The X coordinate.
     * @param y The Y coordinate.
     * @param pixel An encoded color.
     */
    public void setPixel(int x, int y, Color2 pixel) {
        bitmap.setPixel(x, y, pixel.toSystemColor());
    }

    /**
     * Paints this image onto the passed image, from and onto the specified
     * rectangles.
     * @param sourceBounds The bounds on this image.
     * @param destination The image for painting onto.
     * @param destBounds The bounds on the passed image.
     */
    public void drawInto(Rectangle2 sourceBounds, ImageSize destination,
            Rectangle2 destBounds) {
        // The graphics object is disposed in finally, even if drawing throws.
        BitmapGraphics graphics =
                BitmapGraphics.create(destination.bitmap);
        try {
            graphics.setRenderHint(7);
            // Destination bounds come before source bounds in this call.
            graphics.drawImage(this.bitmap, destBounds, sourceBounds, 2);
        } finally {
            graphics.dispose();
        }
    }

    /**
     * Crops out and returns this image.
     * @param cropBox A box representing the crop.
     * @return The cropped image.
     */
    public ImageSize crop(Rectangle2 cropBox) {
        // The crop keeps this image's pixel format, unless it is indexed, and its reported DPI, so
        // a fixed-DPI source gives a 96-DPI crop whose own fixedDpi is false.
        ImageSize croppedImage = new ImageSize(
                cropBox.getWidth(), cropBox.getHeight(),
                getDpiX(), getDpiY(), bitmap.getPixelFormat2());
        drawInto(cropBox, croppedImage, croppedImage.getBounds());
        return croppedImage;
    }

    /**
     * The rectangle of this image.
     * @return A rectangle covering this image.
     */
    public Rectangle2 getBounds() {
        return new Rectangle2(0, 0, bitmap.getWidth5(), bitmap.getHeight5());
    }

    //endregion Bitmap Methods.
    //region Writing
    /**
     * Saves this image into the destination stream.
     * @param destination The stream to save into.
     * @param format The format to encode.
     */
    public void save(Stream destination, int format) {
        // JPEG is saved at quality 80 and TIFF with compression 5; EMF, WMF, GIF and unknown codes
        // throw.
        switch (format) {
            case JPEG:
                saveJpeg(destination, 80);
                break;
            case PNG:
                savePng(destination);
                break;
            case BMP:
                saveBmp(destination);
                break;
            case TIFF:
                saveTiff(destination, 5);
                break;
            default:
                throw new InvalidOperationException("Cannot save in this image format.");
        }
    }

    /**
     * Saves this image into the destination stream.
     * @param destination The stream to save into.
     * @param quality The quality of JPEG encoding.
     */
    public void saveJpeg(Stream destination, int quality) {
        normalizeDpi();
        if (bitmap.getPixelFormat2() == 8207) {
            convertPixelFormat();
        }
        writeJpeg(this.bitmap, destination, quality);
    }

    /**
     * Saves this image into the destination stream.
     * @param destination The stream to save into.
     */
    public void savePng(Stream destination) {
        normalizeDpi();
        writePng(this.bitmap, destination);
    }

    /**
     * Saves this image into the destination stream.
     * @param destination The stream to save into.
     */
    public void saveBmp(Stream destination) {
        normalizeDpi();
        writeBmp(this.bitmap, destination);
    }

    /**
     * Saves this image into the destination stream.
     * @param destination The stream to save into.
     * @param compression The compression factor.
     */
    public void saveTiff(Stream destination, int compression) {
        normalizeDpi();
        FilterPipeline pipeline = new FilterPipeline();
        try {
            pipeline.process(bitmap, destination, compression, false);
        } finally {
            pipeline.dispose();
        }
    }

    /**
     * Encodes the given image as JPEG stream.
     * @param image The image to encode.
     * @param destination The stream to encode into.
     * @param quality The quality of JPEG encoding.
     */
    private static void writeJpeg(ImageBase image,
            Stream destination, int quality) {
        CodecInfo codec2 =
                CodecRegistry.getCodec(ImageFormat.getJpeg());
        DescriptorList descriptors = new DescriptorList();
        descriptors.getItems()[0] = new Descriptor(Uuid.QUALITY, quality);
        try {
            image.saveToStream(destination, codec2, descriptors);
        } // If encoding fails, the image is copied into a new bitmap and
        // encoded again.
        catch (RuntimeException er) {
            // The retry writes from the start of the destination stream again.
            destination.setPosition(0L);
            Bitmap temp = new Bitmap(image);
            try {
                temp.saveToStream(destination, codec2, descriptors);
            } finally {
                temp.dispose();
            }
        }
    }

    private static void writePng(ImageBase image, Stream destination) {
        CodecInfo codec =
                CodecRegistry.getCodec(ImageFormat.getPng());
        image.saveToStream(destination, codec, null);
    }

    private static void writeBmp(ImageBase image, Stream destination) {
        CodecInfo codec =
                CodecRegistry.getCodec(ImageFormat.getBmp());
        image.saveToStream(destination, codec, null);
    }

    /**
     * Replaces a bitmap with fixed DPI by a copy at 96 DPI.
     */
    private void normalizeDpi() {
        if (fixedDpi) {
            // The bitmap is replaced by a copy set to 96 DPI and the old one is disposed. Clearing
            // fixedDpi makes later saves skip this step, and the reported DPI stays 96.
            Bitmap bitmap2 = copyBitmap(bitmap);
            bitmap2.setResolution(96.0f, 96.0f);
            bitmap.dispose();
            bitmap = bitmap2;
            fixedDpi = false;
        }
    }

    public static byte[] passThrough(byte[] rawData) {
        // Returns the same array instance it was given.
        return rawData;
    }
    //endregion

    //region Reading
    public Color2[] getPaletteColors() {
        // One color per palette entry, in palette order; an empty palette gives an empty array.
        SystemColor[] systemColors = bitmap.getPalette().getColors();
        Color2[] colors = new Color2[systemColors.length];
        for (int i = 0; i < systemColors.length; i++) {
            colors[i] = Color2.fromSystemColor(systemColors[i]);
        }

        return colors;
    }

    /**
     * Extracts colors of the image and an alpha plane.
     * @param needRawData If an image data in a valid codec format for save.
     * @param alphaToGray True if an alpha plane found (but no color is found)
     * is to be converted to the gray scale, e.g. in EMF filters.
     * @return Object for accessing the pixels.
     */
    public PixelData getPixelData(boolean needRawData, boolean alphaToGray) {
        if (needRawData) {
            BitmapEncoder encoder = new BitmapEncoder();
            // The raw path encodes the whole bitmap and skips the pixel extraction below.
            byte[] rawData = encoder.encode(bitmap);
            return new PixelData(rawData, null, false, 2, 1);
        } else {
            int normalizedFormat = normalizeFormat(bitmap.getPixelFormat2());
            // The region is unlocked in finally, including when the color space case throws.
            LockedBitmap data = bitmap.lockRegion(new Rectangle2(
                    0, 0, bitmap.getWidth5(), bitmap.getHeight5()),
                    1, normalizedFormat);
            try {
                switch (colorSpaceOf(normalizedFormat)) {
                    case 1:
                        return extractIndexed(data,
                                (bitmap.getPalette().getFlags() & 1) == 1);
                    case 2:
                        throw new InvalidOperationException("Have not seen any gray scale images yet.");
                    case 0:
                        return extractRgb(data, alphaToGray);
                    default:
                        throw new InvalidOperationException("Unknown color space.");
                }
            } finally {
                bitmap.unlockRegion(data);
            }
        }
    }

    /**
     * Normalizes the given pixel format to any of the admitted formats.
     * @param format The format to normalize.
     * @return The normalized format.
     */
    private static int normalizeFormat(int format) {
        // Listed formats map to themselves or to 137224; every other format maps to the default
        // 2498570 used by the constructors.
        switch (format) {
            case 1052676:
            case 1060876:
            case 135173:
            case 135174:
                return 137224;
            case 2498570:
            case 197634:
            case 198659:
            case 925707:
            case 139273:
            case 196865:
            case 137224:
                return format;
            default:
                return 2498570;
        }
    }

    /**
     * Gets the color space of the specified pixel format: 0 for RGB,
     * 1 for indexed and 2 for gray scale.
     * @param format The format to convert.
     * @return The color space of the format.
     */
    private static int colorSpaceOf(int format) {
        // Any format not listed here throws rather than falling back.
        switch (format) {
            case 3424269:
            case 1851406:
            case 925707:
            case 137224:
            case 397319:
            case 1060876:
            case 2498570:
            case 139273:
            case 135173:
            case 135174:
                return 0;
            case 197634:
            case 198659:
            case 196865:
                return 1;
            case 1052676:
                return 2;
            default:
                throw new InvalidOperationException("Unknown pixel format.");
        }
    }

    /**
     * Encodes pixel data into byte arrays of alpha and RGB-24.
     * @param data The pixel data to encode.
     * @return The byte data of alpha plane and RGB.
     */
    private static PixelData extractRgb(LockedBitmap data, boolean alphaToGray) {
        switch (data.getBitsPerPixel()) {
            case 137224:
            case 139273:
            case 925707:
            case 2498570:
                break;
            default:
                throw new InvalidOperationException("Cannot parse this pixel format.");
        }
        if (data.getStride() < 0) {
            throw new InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");
        }
        // Three bytes per pixel: a 4 x 2 bitmap gives 24 bytes, plus an 8-byte alpha plane when
        // the format carries alpha.
        byte[] result = new byte[data.getWidth() * data.getHeight() * 3];
        // Whether the format has an alpha channel is read from bit 262144 of the format code.
        boolean hasAlphaPlane = (data.getBitsPerPixel() & 262144) != 0;
        byte[] alpha = hasAlphaPlane ? new byte[data.getWidth()
                * data.getHeight()] : new byte[0];
        int rgbIndex = 0;
        int alphaIndex = 0;
        boolean color = false;
        boolean alphaFound = false;
        int stride = data.getStride();
        byte[] currentRowBuffer = new byte[stride];
        long currentRowAddress = data.getLockedData().getAddress();
        // Format 139273 has an unused fourth byte per pixel.
        boolean skipFourthByte = data.getBitsPerPixel() == 139273;
        for (int row = 0; row < data.getHeight(); row += 1) {
            NativePointer tmpPoint = new NativePointer(currentRowAddress);
            ErrorCodes.readMemory(tmpPoint, currentRowBuffer, 0,
                    currentRowBuffer.length);

            int i = 0;
            for (int col = 0; col < data.getWidth(); col++) {
                byte red = currentRowBuffer[i++];
                byte green = currentRowBuffer[i++];
                byte blue = currentRowBuffer[i++];
                // The three bytes read from the row are stored in reverse order, so each result
                // triple holds the third byte read first.
                result[rgbIndex + 2] = red;
                result[rgbIndex + 1] = green;
                result[rgbIndex] = blue;
                rgbIndex += 3;
                // color stays false only if every channel of every pixel is zero.
                color |= (red & 0xff) > 0 || (green & 0xff) > 0
                        || (blue & 0xff) > 0;
                if (hasAlphaPlane) {
                    // With an alpha plane each pixel takes four bytes; otherwise it takes three,
                    // or four when the fourth byte is skipped. Any bytes past the last pixel in
                    // the stride are ignored.
                    byte transparency = currentRowBuffer[i++];
                    // Alpha counts as found only if some pixel is below 255, so a fully opaque
                    // plane is reported as having no alpha.
                    alphaFound |= (transparency & 0xff) < 255;
                    alpha[alphaIndex++] = transparency;
                } else if (skipFourthByte) {
                    i++;
                }
            }
            currentRowAddress += data.getStride();
        }
        // If there is an alpha plane and there is no color to denote an image,
        // we use alpha as the 8-bit color!
        if (alphaToGray && alphaFound && !color) {
            for (int i = 0; i < alpha.length; i++) {
                // The gray value is the inverse of alpha, so alpha 200 gives 55 and a fully opaque
                // pixel gives 0. alphaFound implies an alpha plane, so alpha.length equals the
                // pixel count here.
                byte eightBit = (byte) (255 - alpha[i]);
                result[i * 3] = eightBit;
                result[i * 3 + 1] = eightBit;
                result[i * 3 + 2] = eightBit;
            }
            // Once alpha has been turned into gray, the alpha plane is dropped and reported as
            // absent.
            alpha = CommonUtils.EMPTY_BYTES;
            alphaFound = false;
        }
        return new PixelData(result, alpha, alphaFound, 0, 8);
    }

    private static PixelData extractIndexed(LockedBitmap data, boolean alpha) {
        int width;
        switch (data.getBitsPerPixel()) {
            case 196865:
                width = 1;
                break;
            case 197634:
                width = 4;
                break;
            case 198659:
                width = 8;
                break;
            default:
                throw new InvalidOperationException("Cannot parse this pixel format.");
        }
        // Negative strides would make the row address move backwards, so they are rejected.
        if (data.getStride() < 0) {
            throw new InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");
        }
        // The value held in width is used here as bits per pixel, giving bytes per packed row: 10
        // pixels at 4 bits is 40 / 8 = 5 bytes, and 10 pixels at 1 bit is 1.25, rounded up to 2.
        int width2 = TypeHelper.toInt(
                MathHelper.ceiling((double) data.getWidth() * width / 8.0));
        byte[] result = new byte[width2 * data.getHeight()];
        byte[] alphaPlane = alpha ? new byte[data.getWidth() * data.getHeight()]
                : new byte[0];
        int index = 0;
        long currentRowAddress = data.getLockedData().getAddress();
        for (int row = 0; row < data.getHeight(); row += 1) {
            NativePointer tmpPoint3 = new NativePointer(currentRowAddress);
            // Rows are copied into result back to back, with no padding, while the source address
            // still advances by the full stride.
            ErrorCodes.readMemory(tmpPoint3, result, index, width2);
            index += width2;
            currentRowAddress += data.getStride();
        }
        // The alpha plane is returned all zero and the alpha flag is always false for indexed
        // data.
        return new PixelData(result, alphaPlane, false, 1, width);
    }

    //endregion
    //region Utilities
    /**
     * Converts {@code bitmap} to pixel format 137224.
     */
    private void convertPixelFormat() {
        ImageSize mirror = new ImageSize(
                getWidth(), getHeight(), getDpiX(), getDpiY(), 137224);
        Rectangle2 r = getBounds();
        drawInto(r, mirror, r);
        bitmap.dispose();
        bitmap = mirror.bitmap;
        // Clearing the mirror's field hands its bitmap over to this image, so a later dispose of
        // the mirror cannot free the bitmap this image now uses.
        mirror.bitmap = null;
    }

    private static int formatCodeOf(ImageFormat imageFormat) {
        if (imageFormat.equals(ImageFormat.getJpeg())) {
            return JPEG;
        }
        if (imageFormat.equals(ImageFormat.getPng())) {
            return PNG;
        }
        if (imageFormat.equals(ImageFormat.getEmf())) {
            return EMF;
        }
        if (imageFormat.equals(ImageFormat.getWmf())) {
            return WMF;
        }
        if (imageFormat.equals(ImageFormat.getBmp())) {
            return BMP;
        }
        if (imageFormat.equals(ImageFormat.getGif())) {
            return GIF;
        }
        if (imageFormat.equals(ImageFormat.getTiff())) {
            return TIFF;
        }
        return 0;
    }

    public void setTransparentColor(Color2 color) {
        // Returns without change if the pixel format has the indexed flag or the pixel data
        // reports no alpha. Pixels are then rewritten only when the format's color space is RGB.
        if (ImageBase.hasIndexedFlag(bitmap.getPixelFormat2())) {
            return;
        }
        PixelData imageData = getPixelData(false, false);
        if (!imageData.hasAlpha()) {
            return;
        }

        // Gives fully transparent pixels the color channels of the given color.
        byte newRed = (byte) color.getRed();
        byte newGreen = (byte) color.getGreen();
        byte newBlue = (byte) color.getBlue();
        LockedBitmap data = null;
        try {
            data = bitmap.lockRegion(new Rectangle2(
                    0, 0, bitmap.getWidth5(), bitmap.getHeight5()), 3,
                    bitmap.getPixelFormat2());
            if (colorSpaceOf(bitmap.getPixelFormat2()) == 0) {
                int stride = data.getStride();
                byte[] currentRowBuffer = new byte[stride];
                long currentRowAddress = data.getLockedData().getAddress();
                int rows = data.getHeight();
                int cols = data.getWidth();

                for (int row = 0; row < rows; row += 1) {
                    ErrorCodes.readMemory(new NativePointer(currentRowAddress),
                            currentRowBuffer, 0, currentRowBuffer.length);

                    int i = 0;
                    for (int col = 0; col < cols; col++) {
                        // Pixels are read as four bytes in the order blue, green, red, alpha.
                        // After the reads i points past alpha, so i - 2, i - 3 and i - 4 are red,
                        // green and blue.
                        byte blue = currentRowBuffer[i++];
                        byte green = currentRowBuffer[i++];
                        byte red = currentRowBuffer[i++];
                        byte alpha = currentRowBuffer[i++];

                        // Only fully transparent pixels are recolored; channels are compared as
                        // unsigned bytes.
                        if ((alpha & 0xff) == 0) {
                            if ((red & 0xff) != (newRed & 0xff)) {
                                currentRowBuffer[i - 2] = newRed;
                            }
                            if ((green & 0xff) != (newGreen & 0xff)) {
                                currentRowBuffer[i - 3] = newGreen;
                            }
                            if ((blue & 0xff) != (newBlue & 0xff)) {
                                currentRowBuffer[i - 4] = newBlue;
                            }
                        }
                    }

                    // The whole row is written back even when no pixel in it changed.
                    ErrorCodes.writeMemory(currentRowBuffer, 0,
                            new NativePointer(currentRowAddress), currentRowBuffer.length);

                    currentRowAddress += data.getStride();
                }
            }
        } finally {
            if (data != null) {
                bitmap.unlockRegion(data);
            }
        }
    }

    private static Bitmap copyBitmap(Bitmap bitmap2) {
        // Only RGB color spaces are copied row by row; other formats use the Bitmap copy
        // constructor.
        if (colorSpaceOf(bitmap2.getPixelFormat2()) != 0) {
            return new Bitmap(bitmap2);
        }

        Bitmap copy =
                new Bitmap(bitmap2.getWidth5(), bitmap2.getHeight5(),
                        bitmap2.getPixelFormat2());

        LockedBitmap inData = null;
        LockedBitmap outData = null;
        try {
            inData = bitmap2.lockRegion(new Rectangle2(
                    0, 0, bitmap2.getWidth5(), bitmap2.getHeight5()), 1,
                    bitmap2.getPixelFormat2());
            outData = copy.lockRegion(new Rectangle2(
                    0, 0, copy.getWidth5(), copy.getHeight5()), 2,
                    copy.getPixelFormat2());

            // The copy has the same width, height and pixel format, so the source stride is used
            // for both bitmaps, and both addresses advance by it.
            byte[] currentRowBuffer = new byte[inData.getStride()];
            long inAddress = inData.getLockedData().getAddress();
            long outAddress = outData.getLockedData().getAddress();
            int size = inData.getStride();
            int rows = inData.getHeight();
            for (int row = 0; row < rows; row += 1) {
                NativePointer tmpPoint5 = new NativePointer(inAddress);
                ErrorCodes.readMemory(tmpPoint5, currentRowBuffer, 0, size);
                NativePointer tmpPoint6 = new NativePointer(outAddress);
                ErrorCodes.writeMemory(currentRowBuffer, 0, tmpPoint6, size);
                inAddress += size;
                outAddress += size;
            }
        } finally {
            if (inData != null) {
                bitmap2.unlockRegion(inData);
            }
            if (outData != null) {
                copy.unlockRegion(outData);
            }
        }

        return copy;
    }
    //endregion Utilities
}
