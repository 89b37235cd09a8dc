package com.aspose.slides.format.util;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.imaging.codec.ColorAdjustment;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.PresetRegistry;
import com.aspose.slides.imaging.codec.ThresholdBitmapConverter;
import com.aspose.slides.drawing.color.ByteBlock;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.runtime.convert.ResourceRegistry;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.TextureBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.Brush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.FrameInfo;
import com.aspose.slides.runtime.convert.drawing.rendering.FrameInfoList;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GraphicsState;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GuidTag;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageInfo;
import com.aspose.slides.runtime.convert.drawing.rendering.LockedBitmapData;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents a bitmap that can be stored, encoded or rendered.
 * Encapsulates all encoding, decoding and image processing operations on it.
 */
public class RasterImage implements DeepCloneable2 {
    private Bitmap bitmap;

    private int formatCode;
    /**
     * A flag indicating, that default 96 dpi should be used.
     */
    private boolean defaultResolution;

    /**
     * How many meters is an inch?
     */
    private static final double METERS_PER_INCH = 0.0254;

    private static final int COLOR_MODE_NONE = 1;

    /**
     * Color mode for which brightness and contrast are applied before the color mode itself.
     */
    private static final int COLOR_MODE_GRAY_GAMMA = 2;

    private static final int FLAG_FOUR = 0x4;

    /**
     * Pixel format that is replaced by a copy after decoding and before JPEG encoding.
     */
    private static final int INDEXED_FORMAT_CODE = 0x200f;

    /**
     * Creates a new instance of {@code RasterImage} with specified dimensions.
     * Resolution is 96 dpi.
     */
    public RasterImage(int width, int height) {
        this(width, height, 96.0f, 96.0f);
    }

    /**
     * Creates a new instance of {@code RasterImage} with specified dimensions and resolution.
     */
    public RasterImage(int width, int height, float dpiX, float dpiY) {
        this(width, height, dpiX, dpiY, 2498570);
    }

    /**
     * Creates a new instance of {@code RasterImage} with specified dimensions, resolution and pixel format.
     */
    public RasterImage(int width, int height, float dpiX, float dpiY,
                              int pixelFormat) {
        // A requested indexed format is replaced by 2498570. An unknown format throws here before
        // any bitmap is created.
        if (getColorSpaceOf(pixelFormat) == 1)
            pixelFormat = 2498570;

        Bitmap bmp = new Bitmap(width, height, pixelFormat);
        bmp.setResolution(dpiX, dpiY);
        setBitmap(bmp);
    }

    /**
     * Creates a new instance of {@code RasterImage} from the given encoded image data.
     */
    public RasterImage(byte[] data) {
        {
            MemoryStream stream = new MemoryStream(data); try{

            Bitmap bmp = new Bitmap(stream);
            // The copy is made before the decoded bitmap is disposed, because it reads from it.
            if (bmp.getFormat() == INDEXED_FORMAT_CODE) {
                setBitmap(new Bitmap(bmp)); // create a copy with a proper pixel format
                bmp.dispose();
            } else
                setBitmap(bmp);
        }finally{if (stream!=null)stream.dispose();}}

        // The flag only changes what getDpiX and getDpiY report. The bitmap's stored resolution
        // stays as decoded until applyDefaultDpi runs.
        defaultResolution = ImageCodec.readInfo(data).getHeader();
    }

    /**
     * Creates a new instance of {@code RasterImage} from a texture brush.
     * Resolution is considered to be default if the image data says so
     * or if it holds a vector image.
     */
    public RasterImage(ShadingStream stream) {
        // Only brush type 2 is accepted; any other type throws before a native brush is created.
        if (stream.getBrushType() != 2)
            throw new ArgumentException("Texture brush is expected.");

        TextureBrush texture = (TextureBrush) BrushConverter.toNativeBrush(stream); try{
        setBitmap((Bitmap) texture.getImage());

        defaultResolution = ImageCodec.readInfo(stream.getImageData()).getHeader()
                || ImageCodec.isVectorImage(stream.getImageData());
    }finally{if (texture!=null)texture.dispose();}}

    /**
     * Initializes with an existing bitmap, taking ownership of it.
     */
    private RasterImage(Bitmap bmp) {
        setBitmap(bmp);
    }

    /**
     * Initializes this instance with a bitmap.
     */
    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The format code is computed only here. Methods that later swap the bitmap field directly
        // leave it at the value of the bitmap set at construction.
        formatCode = toFormatCode(this.bitmap.getImageKind());
    }

    /**
     * Disposes of the bitmap.
     */
    @Override
    public void dispose() {
        disposeBitmap();
        // Unlike disposeBitmap, this also removes the registry entry. A second call disposes
        // nothing because the field is already null.
        ResourceRegistry.unregister(this);
    }

    /**
     * Disposes of the bitmap only, but not the wrapper.
     */
    public void disposeBitmap() {
        // After this, every accessor that reads the bitmap fails, since none of them checks for
        // null.
        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }


    //#region Properties

    /**
     * Gets image width, in pixels.
     */
    public int getWidth() {
        return bitmap.getWidth2();
    }

    /**
     * Gets image height, in pixels.
     */
    public int getHeight() {
        return bitmap.getHeight2();
    }

    /**
     * Gets horizontal resolution, in dots per inch.
     */
    public float getDpiX() {
        return defaultResolution ? 96.0f : bitmap.getHorizontalResolution();
    }

    /**
     * Gets vertical resolution, in dots per inch.
     */
    public float getDpiY() {
        return defaultResolution ? 96.0f : bitmap.getVerticalResolution();
    }

    /**
     * Gets image format code.
     */
    public int getFormatCode() {
        return formatCode;
    }

    /**
     * Gets the color space used in this image.
     */
    public int getColorSpace() {
        // The format is normalized first, so an unknown pixel format reports the RGB color space
        // instead of throwing.
        return getColorSpaceOf(normalizePixelFormat(bitmap.getFormat()));
    }

    /**
     * Gets the underlying bitmap.
     */
    public Bitmap getNativeBitmap() {
        return bitmap;
    }
    //#endregion


    //#region PixelAccess

    /**
     * Sets a pixel to a device-independent color value.
     */
    public void setPixel(int x, int y, Color2 color) {
        bitmap.setPixel(x, y, color.toDevice().toColorValue());
    }

    /**
     * Returns the ARGB value of a pixel.
     */
    public int getPixel(int x, int y) {
        return bitmap.getPixel(x, y).getArgb();
    }
    //#endregion


    //#region Processing

    /**
     * Copies a region of the image to another one.
     */
    public void copyRegionTo(Rectangle2 source, RasterImage target, Rectangle2 destination) {
        Graphics2 graphics = Graphics2.forBitmap(target.bitmap); try{
        graphics.setCompositeMode(7);
        graphics.drawBitmap(bitmap,
                        destination.toRectangle(),
                        source.toRectangle(),
                        2); // scales if sizes do not match
    }finally{if (graphics!=null)graphics.dispose();}}

    /**
     * Crops a rectangular region of the image.
     */
    public RasterImage crop(Rectangle2 rect) {
        // The crop keeps the source pixel format, except that indexed formats become 2498570. Its
        // resolution comes from getDpiX and getDpiY, so a default resolution is written into it as
        // an explicit 96 dpi.
        RasterImage cropped = new RasterImage(
                        rect.getWidth(), rect.getHeight(),
                        getDpiX(), getDpiY(), bitmap.getFormat());
        copyRegionTo(rect.toRectangle(), cropped, cropped.getBounds().toRectangle());
        return cropped;
    }

    /**
     * Creates a resized copy of the image.
     */
    public RasterImage createResized(int width, int height, float dpiX, float dpiY) {
        // Same format and resolution rules as crop. The whole source is scaled into the new size.
        RasterImage resized = new RasterImage(width, height, dpiX, dpiY, bitmap.getFormat());
        copyRegionTo(getBounds().toRectangle(), resized, resized.getBounds().toRectangle());
        return resized;
    }

    /**
     * Returns the bounds of this bitmap in itself with it in the origin.
     */
    public Rectangle2 getBounds() {
        return new Rectangle2(0, 0, bitmap.getWidth2(), bitmap.getHeight2());
    }
    //#endregion


    //#region Encoding

    /**
     * Save in the specified format.
     */
    public void saveToFile(String path, int format) {
        FileStream stream = FileStreams.create(path); try{
        saveToStream(stream, format);
    }finally{if (stream!=null)stream.dispose();}}

    /**
     * Encodes the image using a specified encoder and writes the result to the stream.
     */
    public void saveToStream(SeekableStream stream, int format) {
        // The codes match toFormatCode. 4 is JPEG at quality 80, 5 is PNG, 6 is BMP and 8 uses
        // compression 5; every other code, including GIF, throws.
        switch (format) {
            case 4:
                saveWithQuality(stream, 80);
                break;
            case 5:
                saveWithPrimaryEncoder(stream);
            break;
            case 6:
                saveWithSecondaryEncoder(stream);
                break;
            case 8:
                saveWithCompression(stream, 5);
                break;
            default:
                throw new ApplicationException("Cannot save in this image format.");
        }
    }

    /**
     * Saves an image in a lossy format with the given quality.
     */
    public void saveWithQuality(SeekableStream stream, int quality) {
        // The default resolution is applied first so the encoder writes 96 dpi when the flag is
        // set. This may replace the bitmap.
        applyDefaultDpi();

        // This pixel format is redrawn into a 137224 copy before JPEG encoding.
        if (bitmap.getFormat() == INDEXED_FORMAT_CODE)
            convertToRgb();

        encodeWithQuality(bitmap, stream, quality);
    }

    /**
     * Saves the image as PNG.
     */
    public void saveWithPrimaryEncoder(SeekableStream stream) {
        applyDefaultDpi();
        encodeWithPrimaryEncoder(bitmap, stream);
    }

    /**
     * Saves the image as BMP.
     */
    public void saveWithSecondaryEncoder(SeekableStream stream) {
        applyDefaultDpi();
        encodeWithSecondaryEncoder(bitmap, stream);
    }

    /**
     * Saves an image with specific compression.
     */
    public void saveWithCompression(SeekableStream stream, int compression) {
        applyDefaultDpi();

        PathBuilder builder = new PathBuilder(); try{
        builder.configure(bitmap, stream, compression, false);
    }finally{if (builder!=null)builder.dispose();}}

    /**
     * Encodes an image as JPEG.
     */
    private static void encodeWithQuality(AbstractRasterImage image, SeekableStream stream, int quality) {
        // Quality must lie in 0 to 100.
        Trace.check(quality >= 0 && quality <= 100);

        ImageInfo info = PresetRegistry.lookup(ImageFormat.jpeg());
        FrameInfoList frames = new FrameInfoList();
        frames.getItems()[0] = new FrameInfo(GuidTag.QUALITY, quality);

        // On failure the stream is rewound to position 0, not to where writing began, so the
        // stream passed in must start at position 0. An exception from the retry propagates, and
        // the copy is disposed either way.
        try {
            image.saveToStream(stream, info, frames);
        } catch (Exception ex) {
            // retry from the start with a copy of the image
            stream.setPosition(0);

            Bitmap copy = new Bitmap(image); try{
            copy.saveToStream(stream, info, frames);
        }finally{if (copy!=null)copy.dispose();}}
    }

    /**
     * Encodes an image as PNG.
     */
    private static void encodeWithPrimaryEncoder(AbstractRasterImage image, SeekableStream stream) {
        image.saveToStream(stream, PresetRegistry.lookup(ImageFormat.png()), null);
    }

    /**
     * Encodes an image as BMP.
     */
    private static void encodeWithSecondaryEncoder(AbstractRasterImage image, SeekableStream stream) {
        image.saveToStream(stream, PresetRegistry.lookup(ImageFormat.bmp()), null);
    }

    /**
     * If needed, applies default resolution of 96 dpi.
     */
    private void applyDefaultDpi() {
        if (defaultResolution) {
            // The copy is made before the old bitmap is disposed, and the flag is cleared so the
            // replacement happens at most once. getDpiX and getDpiY report 96 before and after.
            Bitmap copy = toRgbCopy(bitmap);
            copy.setResolution(96.0f, 96.0f);

            bitmap.dispose();
            bitmap = copy;
            defaultResolution = false;
        }
    }

    /**
     * For indexed images returns their palette.
     */
    public Color2[] getPalette() {
        // Only indexed pixel formats have a palette here.
        Trace.check(getColorSpaceOf(bitmap.getFormat()) == 1);

        ColorValue[] entries = bitmap.getPalette().getEntries();
        Color2[] colors = new Color2[ArrayUtil2.wrap(entries).getLength()];

        for (int i = 0; i < ArrayUtil2.wrap(entries).getLength(); i++)
            colors[i] = Color2.fromDevice(entries[i].toColorValue());

        return colors;
    }

    /**
     * Returns RGB(+alpha) or indexed image data from the bitmap,
     * or packed bi-level data if {@code bilevel} is {@code true}.
     * If {@code checkAlpha} is {@code true}, an image that has transparency but only black colors
     * gets its inverted alpha channel as gray levels and no alpha.
     */
    public ByteBlock toImageData(boolean bilevel, boolean checkAlpha) {
        if (bilevel) {
            byte[] data = new ThresholdBitmapConverter().toPackedBits(bitmap);
            return new ByteBlock(data, null, false, 2, 1);
        } else {
            LockedBitmapData raster = null; try{
            int normalized = normalizePixelFormat(bitmap.getFormat());

            // Pixels are locked in the normalized format so their layout matches the cases in the
            // extractors.
            raster = bitmap.lockPixels(
                    new Rectangle2(0, 0, bitmap.getWidth2(), bitmap.getHeight2()),
                    1, normalized);

            // Normalization only yields RGB or indexed formats, so the grayscale and default
            // branches are reached only if the two format tables change.
            switch (getColorSpaceOf(normalized)) {
                case 0:
                    return extractRgbData(raster, checkAlpha);

                case 1:
                    // only the alpha flag of the palette is used, not its colors
                    return extractIndexedData(
                            raster, (bitmap.getPalette().getFlags() & 1) == 1);

                case 2:
                    throw new ApplicationException("Have not seen any gray scale images yet.");

                default:
                    throw new ApplicationException("Unknown color space.");
            }
        }finally{if (raster!=null)bitmap.unlockPixels(raster);}}
    }

    /**
     * Maps a pixel format to one whose pixels can be extracted.
     * Some formats become 137224, unknown ones become 2498570, the others are kept.
     */
    private static int normalizePixelFormat(int format) {
        // Formats missing from both lists become 2498570. That includes 397319, 1851406 and
        // 3424269, which getColorSpaceOf counts as RGB, and 1052676, the only grayscale format,
        // becomes 137224.
        switch (format) {
            case 135173:
            case 135174:
            case 1060876:
                return 137224;

            case 137224:
            case 139273:
            case 196865:
            case 197634:
            case 198659:
            case 925707:
            case 2498570:
                return format;

            case 1052676:
                return 137224;

            default:
                return 2498570;
        }
    }

    /**
     * Returns the color space of a pixel format: 0 for RGB, 1 for indexed, 2 for grayscale.
     */
    private static int getColorSpaceOf(int format) {
        // Unknown formats throw, so every caller passing a raw bitmap format can throw.
        switch (format) {
            case 135173:
            case 135174:
            case 137224:
            case 139273:
            case 397319:
            case 925707:
            case 1060876:
            case 1851406:
            case 2498570:
            case 3424269:
                return 0;

            case 196865:
            case 197634:
            case 198659:
                return 1;

            case 1052676:
                return 2;

            default:
                throw new ApplicationException("Unknown pixel format.");
        }
    }

    /**
     * Extracts RGB and alpha data from the locked pixels and detects image alpha.
     */
    private static ByteBlock extractRgbData(LockedBitmapData raster, boolean checkAlpha) {
        switch (raster.getPixelFormat()) {
            case 137224:
            case 139273:
            case 925707:
            case 2498570:
                if (raster.getStride() < 0)
                    throw new ApplicationException("A bitmap has a negative stride and this is not yet supported.");

                // Output rows are packed, so stride padding is dropped. For width 5 and 3-byte
                // pixels, 15 bytes per row are kept even if the stride is 16.
                byte[] rgb = new byte[raster.getWidth() * raster.getHeight() * 3];
                // Bit 0x40000 (bit 18, the same bit hasBit18 tests) marks a format with an alpha
                // byte; such pixels take 4 bytes, others 3. The exception is 139273, which also
                // takes 4 bytes via skipPad.
                boolean hasAlpha = (raster.getPixelFormat() & 0x40000) != 0;
                byte[] alpha = new byte[hasAlpha ? raster.getWidth() * raster.getHeight() : 0];

                boolean hasTransparent = false;
                boolean hasColor = false;
                int rgbIndex = 0;
                int alphaIndex = 0;

                byte[] row = new byte[raster.getStride()];
                int rowOffset = 0;
                byte[] data = (byte[]) Identifier.getHandle(raster.getImageData()).getBytes();

                boolean skipPad = raster.getPixelFormat() == 139273; // a fourth byte without alpha

                for (int y = 0; y < raster.getHeight(); y++) {
                    // Each copy takes a full stride, so the locked buffer must hold height *
                    // stride bytes.
                    System.arraycopy(data, rowOffset, row, 0, row.length);

                    int index = 0;
                    for (int x = 0; x < raster.getWidth(); x++) {
                        byte first = row[index++];
                        byte second = row[index++];
                        byte third = row[index++];

                        // the byte order is reversed into the output
                        rgb[rgbIndex + 2] = first;
                        rgb[rgbIndex + 1] = second;
                        rgb[rgbIndex    ] = third;

                        rgbIndex += 3;

                        // Any nonzero channel byte counts as color; only pure black pixels leave
                        // hasColor false.
                        if ((first & 0xFF) > 0 || (second & 0xFF) > 0 || (third & 0xFF) > 0)
                            hasColor = true;

                        if (hasAlpha) {
                            byte alphaByte = row[index++];
                            if ((alphaByte & 0xFF) < 255)
                                hasTransparent = true;

                            alpha[alphaIndex++] = alphaByte;
                        } else if (skipPad){
                            index++;
                        }
                    }

                    rowOffset += raster.getStride();
                }

                if (checkAlpha && hasTransparent && !hasColor) {
                    for (int i = 0; i < ArrayUtil2.wrap(alpha).getLength(); i++) // use the inverted alpha channel as gray levels
                        rgb[i * 3] = rgb[i * 3 + 1] = rgb[i * 3 + 2] = (byte) ((alpha[i] & 0xFF) ^ 0xFF);

                    alpha = BinaryUtils.EMPTY_BYTES;
                    hasTransparent = false;
                }

                return new ByteBlock(rgb, alpha, hasTransparent, 0, 8);

            default:
                throw new ApplicationException("Cannot parse this pixel format.");
        }
    }

    /**
     * Handles indexed formats.
     */
    private static ByteBlock extractIndexedData(LockedBitmapData raster, boolean checkAlpha) {
        int bitsPerPixel;
        switch (raster.getPixelFormat()) {
            case 196865:
                bitsPerPixel = 1;
                break;

            case 197634:
                bitsPerPixel = 4;
                break;

            case 198659:
                bitsPerPixel = 8;
                break;

            default:
                throw new ApplicationException("Cannot parse this pixel format.");
        }

        // Negative strides are rejected before any copying.
        if (raster.getStride() < 0)
            throw new ApplicationException("A bitmap has a negative stride and this is not yet supported.");

        // The packed row length is rounded up to whole bytes. Width 10 gives ceil(40 / 8) = 5
        // bytes at 4 bits and ceil(10 / 8) = 2 bytes at 1 bit; the rest of each source stride is
        // skipped.
        int stride = (int) MathHelper.ceil((float) raster.getWidth() * bitsPerPixel / 8);
        byte[] data = new byte[stride * raster.getHeight()];
        byte[] alpha = new byte[checkAlpha ? raster.getWidth() * raster.getHeight() : 0];

        int dstOffset = 0;
        int srcOffset = 0;

        byte[] source = (byte[]) Identifier.getHandle(raster.getImageData()).getBytes();
        for (int y = 0; y < raster.getHeight(); y++) {
            System.arraycopy(source, srcOffset, data, dstOffset, stride);

            dstOffset += stride;
            srcOffset += raster.getStride();
        }

        return new ByteBlock(data, alpha, false, 1, bitsPerPixel);
    }
    //#endregion


    //#region Decoding

    /**
     * Creates a new image from the stream.
     */
    public static AbstractRasterImage createDecoder(SeekableStream stream) {
        return AbstractRasterImage.fromStream(stream);
    }

    /**
     * Encodes the given image to the stream, as JPEG for JPEG images and as PNG otherwise.
     */
    public static void decodeImage(AbstractRasterImage image, SeekableStream stream) {
        Bitmap bmp = ValueConverter.cast(image, Bitmap.class);

        // Codes 1 and 2 are rejected. Code 4 is written as JPEG at quality 80, and every other
        // code, including 0 for unrecognized formats, is written as PNG.
        switch (toFormatCode(image.getImageKind())) {
            case 1:
            case 2:
                throw new NotSupportedException();

            case 4:
                // The wrapper takes the caller's bitmap without a copy. Its default-resolution
                // flag is false, so no DPI replacement happens during the save.
                RasterImage decoded = new RasterImage(bmp);
                decoded.saveWithQuality(stream, 80);
                decoded.bitmap = null; // the bitmap stays owned by the caller
                break;

            default:
                decoded = new RasterImage(bmp);
                decoded.saveWithPrimaryEncoder(stream);
                decoded.bitmap = null;
                break;
        }
    }
    //#endregion


    //#region ImageAdjustments

    /**
     * Converts the bitmap to an RGB copy.
     */
    private void convertToRgb() {
        RasterImage rgb = new RasterImage(
                getWidth(), getHeight(), getDpiX(), getDpiY(), 137224);
        Rectangle2 bounds = getBounds();
        copyRegionTo(bounds.toRectangle(), rgb, bounds.toRectangle());

        // The old bitmap is disposed only after it has been drawn into the copy.
        bitmap.dispose();
        bitmap = rgb.bitmap;
        rgb.bitmap = null; // we have extracted the image keeping it intact
    }

    /**
     * Sets each color channel of every pixel to half the sum of its color channels.
     */
    public void applyBlendMatrix() {
        // The state is disposed even if filtering throws. The old bitmap is disposed inside
        // applyColorFilter.
        GraphicsState state = new GraphicsState();

        try {
            state.setColorMatrix(buildAverageMatrix());
            bitmap = applyColorFilter(bitmap, state);
        }
        finally {
            if (state != null)
                state.dispose();
        }
    }

    /**
     * Replaces the image with a mask: pixels whose colors are in the given range
     * become transparent, all others get the color {@code ColorValue.getDarkGray()}.
     */
    public void makeTransparent(ColorRange range){
        // The mask is always created in 2498570, whatever the source format, and keeps the source
        // resolution as reported by getDpiX and getDpiY.
        ColorValue transparent = ColorValue.fromArgb(0, 0, 0, 0).toColorValue();
        ColorValue darkGray = ColorValue.getDarkGray().toColorValue();
        RasterImage result = new RasterImage(getWidth(), getHeight(), getDpiX(), getDpiY(),
                                                2498570);
        for (int x = 0; x < bitmap.getWidth2(); x++)
            for (int y = 0; y < bitmap.getHeight2(); y++){
                Color2 color = Color2.fromDevice(bitmap.getPixel(x, y).toColorValue());
                result.bitmap.setPixel(x, y, range.contains(color) ? transparent : darkGray.toColorValue());
            }

        // The old bitmap is disposed only after every pixel has been read from it.
        bitmap.dispose();
        bitmap = result.bitmap;
        result.bitmap = null; // we have extracted the image keeping it intact
    }

    /**
     * Applies brightness, contrast and color mode adjustments to the image.
     */
    public void applyAdjustments(ColorAdjustment adjustment) {
        // Images the codec reports as too large are left untouched by every adjustment, including
        // the color mode.
        if (ImageCodec.isTooLarge(bitmap.getWidth2(), bitmap.getHeight2()))
            return; // large images are left as they are

        // The order of the two steps depends on the mode. The gray-gamma mode adjusts brightness
        // and contrast first and then converts. Every other mode converts first, so an unknown
        // mode throws before any pixel work is done. Each step disposes its input bitmap unless it
        // returns that same bitmap unchanged.
        if (adjustment.getMode() == COLOR_MODE_GRAY_GAMMA)
            bitmap = convertColorMode(applyBrightnessContrast(bitmap, adjustment.getTint(), adjustment.getLevel()), adjustment.getMode());
        else
            bitmap = applyBrightnessContrast(convertColorMode(bitmap, adjustment.getMode()),
                                            adjustment.getTint(), adjustment.getLevel());
    }

    /**
     * Sets the color mode of the given image.
     */
    private static Bitmap convertColorMode(Bitmap source, int mode) {
        // Mode 0 returns the source itself, so nothing is disposed. Mode 1 draws a grayscale copy,
        // and the gray-gamma mode draws it at half opacity.
        switch (mode) {
            case 0:
                return source;
            case 1:
                GraphicsState state = new GraphicsState();
                state.setColorMatrix(buildGrayscaleMatrix());
                return applyColorFilter(source, state);
            case COLOR_MODE_GRAY_GAMMA:
                state = new GraphicsState();
                state.setColorMatrix(buildGrayscaleMatrix());
                state.setOpacity(0.5f);
                return applyColorFilter(source, state);
            default:
                throw new ApplicationException("Unknown color mode.");
        }
    }

    /**
     * Adjusts the values of the image's pixels applying an image
     * attributes object. Returns the resulting image.
     */
    private static Bitmap applyBrightnessContrast(Bitmap source, float tint, float level) {
        // When both values are at their halfway points the source is returned as is, not redrawn
        // or disposed.
        if (ColorAdjustment.isHalfwayValue(level) && ColorAdjustment.isHalfway(tint))
            return source; // no need to apply default matrix

        GraphicsState state = new GraphicsState();
        state.setColorMatrix(buildContrastMatrix(tint, level));
        return applyColorFilter(source, state);
    }

    /**
     * Draws the source into a new bitmap using the given attributes
     * and disposes of the source.
     */
    private static Bitmap applyColorFilter(Bitmap source, GraphicsState state) {
        // The result uses the default Bitmap pixel format, not the source's, and copies only its
        // resolution.
        Bitmap result = new Bitmap(source.getWidth2(), source.getHeight2());
        result.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());

        Graphics2 renderer = ImageCodec.createRenderer(result); try{
        renderer.drawImage(
                        source,
                        new Rectangle2(0, 0, source.getWidth2(), source.getHeight2()),
                        0, 0, source.getWidth2(), source.getHeight2(),
                        2,
                        state);
    }finally{if (renderer!=null)renderer.dispose();}
        // The source is disposed here, so callers must use only the returned bitmap afterwards.
        source.dispose();

        return result;
    }

    /**
     * Builds a color matrix that scales the color channels by a factor derived
     * from {@code tint} and shifts them by an offset derived from {@code level}.
     */
    private static Brush buildContrastMatrix(float tint, float level) {
        float diff;

        // Below tint 0.5 the factor is linear: tint 0.25 gives 0.5 and tint 0 gives 0. From 0.5
        // upwards the sine curve gives 1 at 0.5, about 1.78 at 0.75 and about 2.1 at 0.99. Past
        // 0.99 the factor jumps straight to 500, because the min never takes effect below that.
        if (tint < 0.5f) {
            diff = 2 * tint;
        } else {
            float maxContrast = 500;

            if (tint > 0.99f)
                diff = maxContrast;
            else // empirical approximation in 0.5...maxContrast
                diff = MathHelper.min(1.1f * (float) MathHelper.sin(Math.PI * (tint - 0.5f)) + 1, maxContrast);
        }

        // The offset grows with level and is scaled by the same factor as the channels. With diff
        // 1 and level 0.5 the offset is 0; with diff 1 and level 0.6 it is 0.2; with diff 2 and
        // level 0.6 it is 2 * -0.4 + 0.6 = -0.2.
        float contrast = diff * (level - 1) + level;

        // The first three diagonal entries scale the color channels, alpha keeps factor 1, and the
        // last row adds the offset to each color channel.
        return new Brush(new float[][] {
                        { diff, 0, 0, 0, 0 },
                        { 0, diff, 0, 0, 0 },
                        { 0, 0, diff, 0, 0 },
                        { 0, 0, 0, 1, 0 },
                        { contrast, contrast, contrast, 0, 1 }});
    }

    /**
     * Returns the ColorMatrix for conversion to grayscale.
     */
    private static Brush buildGrayscaleMatrix() {
        // The weights 0.3, 0.59 and 0.11 sum to 1, and every channel gets the same weighted sum.
        // (200, 100, 50) gives about 124.5 in each channel, and white stays white.
        return new Brush(
                        new float[][] {
                        { 0.3f, 0.3f, 0.3f, 0, 0 },
                        { 0.59f, 0.59f, 0.59f, 0, 0 },
                        { 0.11f, 0.11f, 0.11f, 0, 0 },
                        { 0, 0, 0, 1, 0 },
                        { 0.001f, 0.001f, 0.001f, 0.001f, 0.001f } });
    }

    /**
     * Returns the ColorMatrix that sets each color channel to half the sum of the color channels.
     */
    private static Brush buildAverageMatrix() {
        // Each color channel becomes half the sum of all three: (100, 60, 40) becomes (100, 100,
        // 100). Alpha passes through unchanged.
        return new Brush(
                        new float[][] {
                        { 0.5f, 0.5f, 0.5f, 0, 0 },
                        { 0.5f, 0.5f, 0.5f, 0, 0 },
                        { 0.5f, 0.5f, 0.5f, 0, 0 },
                        { 0, 0, 0, 1, 0 },
                        { 0, 0, 0, 0, 1 } });
    }
    //#endregion


    //#region Conversions

    /**
     * Converts image formats to format codes.
     */
    private static int toFormatCode(ImageFormat format) {
        // ImageFormat does not support switch

        if (format.equals(ImageFormat.jpeg()))
            return 4;
        if (format.equals(ImageFormat.png()))
            return 5;
        if (format.equals(ImageFormat.emf()))
            return 1;
        if (format.equals(ImageFormat.wmf()))
            return 2;
        if (format.equals(ImageFormat.bmp()))
            return 6;
        if (format.equals(ImageFormat.gif()))
            return 7;
        if (format.equals(ImageFormat.tiff()))
            return 8;

        // Unrecognized formats map to 0, which saveToStream rejects.
        return 0;
    }
    //#endregion


    /**
     * Gives fully transparent pixels the given color,
     * if the pixel format has alpha and the image has transparent pixels.
     */
    public void replaceBlackPixels(Color2 replacementBlack){
        // Only pixel formats with the alpha bit are handled; the loop below reads 4 bytes per
        // pixel.
        if (!AbstractRasterImage.hasBit18(getNativeBitmap().getFormat()))
            return;

        // The whole image is extracted once just to read the resulting block's flag. When that
        // flag is clear, nothing is changed.
        if (!toImageData(false, false).isFlag())
            return;

        byte r = (byte) replacementBlack.getRed();
        byte g = (byte) replacementBlack.getGreen();
        byte b = (byte) replacementBlack.getBlue();

        LockedBitmapData raster = null;
        try {
            raster = bitmap.lockPixels(
                    new Rectangle2(0, 0, bitmap.getWidth2(), bitmap.getHeight2()),
                    3, bitmap.getFormat());

            // Pixels are rewritten only for RGB color spaces. getColorSpaceOf throws for an
            // unknown raw format.
            if (getColorSpaceOf(bitmap.getFormat()) == 0) {
                int rowOffset = 0;
                byte[] data = (byte[]) Identifier.getHandle(raster.getImageData()).getBytes();
                byte[] row = new byte[raster.getStride()];

                for (int y = 0; y < raster.getHeight(); y++) {
                    System.arraycopy(data, rowOffset, row, 0, row.length);

                    int index = 0;
                    for (int x = 0; x < raster.getWidth(); x++) {
                        byte b0 = row[index++];
                        byte b1 = row[index++];
                        byte b2 = row[index++];
                        byte alpha = row[index++];

                        // Only fully transparent pixels (alpha 0) are recolored, whatever their
                        // current color. The bytes land in reverse order: the first byte of a
                        // pixel gets blue and the third gets red.
                        if (alpha == 0) {
                            if (b2 != r)
                                row[index - 2] = r;
                            if (b1 != g)
                                row[index - 3] = g;
                            if (b0 != b)
                                row[index - 4] = b;
                        }
                    }

                    System.arraycopy(row, 0, data, rowOffset, row.length);
                    rowOffset += raster.getStride();
                }
            }
        }
        finally {
            if (raster != null)
                bitmap.unlockPixels(raster);
        }
    }

    private static void writeBmpFile(LockedBitmapData raster) // for testing only
    {
        FileStream stream = FileStreams.create("../../OSHARED-35141-C#-test.bmp");

        byte[] data = (byte[]) Identifier.getHandle(raster.getImageData()).getBytes();

        BinaryWriter writer = new BinaryWriter(stream);

        writer.writeByte((byte) 'B');
        writer.writeByte((byte) 'M');

        writer.writeInt(data.length + 0x36);
        writer.writeShort((short) 0); // reserved
        writer.writeShort((short) 0); // reserved
        writer.writeInt(0x36); // data offset

        writer.writeInt(0x28); // header size
        writer.writeInt(raster.getWidth());
        writer.writeInt(raster.getHeight());

        writer.writeShort((short) 1); // color planes
        writer.writeShort((short) 32); // bits per pixel

        writer.writeInt(0); // no compression
        writer.writeInt(raster.getWidth() * raster.getHeight() * 4);

        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeInt(0);
        writer.writeInt(0);

        writer.writeBytes(data);

        writer.close();
    }

    /**
     * Copies the bitmap; RGB bitmaps are copied row by row in their own pixel format.
     */
    private static Bitmap toRgbCopy(Bitmap source){
        // Non-RGB sources are copied through the Bitmap copy constructor. getColorSpaceOf throws
        // for unknown formats.
        if (getColorSpaceOf(source.getFormat()) != 0)
            return new Bitmap(source);

        // The copy has the same size and format, so both strides are taken to be equal. The
        // resolution is not copied; applyDefaultDpi sets it afterwards.
        Bitmap rgb = new Bitmap(source.getWidth2(), source.getHeight2(), source.getFormat());
        LockedBitmapData src = null;
        LockedBitmapData dst = null;

        try {
            src = source.lockPixels(
                            new Rectangle2(0, 0, source.getWidth2(), source.getHeight2()),
                            1, source.getFormat());

            dst = rgb.lockPixels(
                            new Rectangle2(0, 0, rgb.getWidth2(), rgb.getHeight2()),
                            2, rgb.getFormat());

            byte[] row = new byte[src.getStride()];

            int index = 0;
            int rowOffset = 0;
            int rawRemaining = src.getStride();

            for (int y = 0; y < src.getHeight(); y++) {
                System.arraycopy((byte[]) Identifier.getHandle(src.getImageData()).getBytes(), index, row, 0, rawRemaining);

                System.arraycopy(row, 0, (byte[]) Identifier.getHandle(dst.getImageData()).getBytes(), rowOffset, rawRemaining);

                index += rawRemaining;
                rowOffset += rawRemaining;
            }
        } finally {
            if (src != null)
                source.unlockPixels(src);

            if (dst != null)
                rgb.unlockPixels(dst);
        }

        return rgb;
    }
}
