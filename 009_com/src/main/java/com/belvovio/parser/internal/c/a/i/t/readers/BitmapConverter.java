/*
 * Converts between the parser's raw fill images (FillSpec) and in-memory bitmaps, and redraws a
 * bitmap at a new size. decodeImageFrames picks an optional mask frame and hands off to
 * decodeWithMask. decodeWithMask checks the buffer bounds, converts each source row into 4-byte
 * pixels through ColorConverter.convertPixels, then copies mask bytes into the fourth byte of each
 * pixel. fillFromBitmask turns a 1-bit-per-pixel buffer into a two-color bitmap. toRawData goes
 * the other way, packing the first three bytes of each pixel into 24-bit rows padded to 4 bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.c.a.i.t.bitmap.Graphics;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.buffers.ErrorCodes;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DataBuffer;

public final class BitmapConverter {
    
    /**
     * Shortcut for renderWithSampling with a sampling (interpolation) setting of 5.
     */
    public static ImageBase render(ImageBase image, ElementInfo item) {
        return renderWithSampling(image, item, 5);
    }
    
    /**
     * Draws the whole source image into a new bitmap sized to item's width and height, so the
     * source is scaled to fit that rectangle.
     */
    public static ImageBase renderWithSampling(ImageBase image, ElementInfo item, int sampling) {
        final Rectangle2 rect = new Rectangle2(0, 0, item.getWidth(), item.getHeight());
        final Bitmap result = new Bitmap(item.getWidth(), item.getHeight());
        // A DPI of 0 on the source is treated as unset, and 300 is used for that axis instead.
        result.setResolution(image.getDpiX() != 0f ? image.getDpiX() : 300f, image.getDpiY() != 0f ? image.getDpiY() : 300f);
            
        final Graphics graphics = Graphics.create(result);
        // Both try/finally blocks dispose the graphics and image info even when render throws; the
        // finished bitmap is returned only after both are released.
        try {
            graphics.setFillRule(1);
            graphics.setCompositeRule(2);
            graphics.setInterpolation(sampling);
            graphics.setAntialias(2);
            graphics.setTextAntialias(2);

            final ImageInfo imageInfo = new ImageInfo();
            try
            {
                imageInfo.reset(3);
                // The source rectangle spans the full source image, from (0, 0) to its width and
                // height, and the destination is the full target rectangle.
                graphics.render(image, rect.toRect(), 0, 0, image.getWidth5(), image.getHeight5(), 2, imageInfo);
            }
            finally { imageInfo.dispose(); }
        } finally { graphics.dispose(); }
        
        return result;
    }
    
    /**
     * Returns null for a null or empty array. Only the first two frames are used: frame 0 is the
     * image, and frame 1 is the mask only when isMask() says so.
     */
    public static ImageBase decodeImageFrames(FillSpec[] frames, boolean swapRedAndBlue) 
    {
        if (frames == null || frames.length == 0)
            return null;
        
        // A second frame that is not a mask is ignored, and the image is decoded without alpha
        // from the mask.
        final FillSpec mask = frames.length > 1 && frames[1].isMask() ? 
           frames[1] : null;

        return decodeWithMask(frames[0], mask, swapRedAndBlue);
    }
    
    /**
     * Builds a bitmap where each set bit picks passPixelColor and each clear bit picks
     * nopassPixelColor. Returns null when fillSpec or its raw data is null.
     */
    public static ImageBase fillFromBitmask(FillSpec fillSpec, Color2 nopassPixelColor, Color2 passPixelColor) 
    {
        if (fillSpec == null || fillSpec.getRawData() == null)
            return null;

        final long maskWidth = fillSpec.getWidth();
        final long maskHeight = fillSpec.getHeight();
        // The buffer must hold at least width*height bits. Example: 4 bytes give 32 bits, so with
        // height 3, a width up to 32/3 = 10 passes and 11 throws. A height of 0 skips the length
        // test.
        if (maskWidth < 0 || maskHeight < 0 || maskWidth > Integer.MAX_VALUE || maskHeight > Integer.MAX_VALUE
                || (maskHeight > 0 && maskWidth > fillSpec.getRawData().length * 8L / maskHeight))
            throw new IllegalArgumentException("Image data is shorter than its declared dimensions.");

        final Bitmap bmp = new Bitmap((int) fillSpec.getWidth(), (int) fillSpec.getHeight());
        
        // Bit cursor into the raw data. It runs on across row ends, so rows are packed with no
        // per-row padding.
        int index = 0;
        
        final LockedBitmap bmpData = bmp.lockRegion(new Rectangle2(0, 0, bmp.getWidth5(), bmp.getHeight5()), 3, bmp.getPixelFormat2());
        // The inner loop steps by this byte count but always writes four bytes per pixel.
        final int bytesPerPixel = ImageBase.getBitDepth(bmp.getPixelFormat2()) / 8;
        final int heightInPixels = bmpData.getHeight();
        final int widthInBytes = bmpData.getWidth() * bytesPerPixel;
        final int stride = bmpData.getStride();
        
        for (int y = 0; y < heightInPixels; y++) 
        {
            int currentLine = y * stride;
            for (int x = 0; x < widthInBytes; x += bytesPerPixel) 
            {
                // selectColorByBit advances the index through this one-element array, and the new
                // value is copied back after each pixel.
                final int[] indexBuffer = new int[] { index };
                final Color2 color = selectColorByBit(fillSpec, nopassPixelColor, passPixelColor, indexBuffer);
                index = indexBuffer[0];
                
                // Pixel bytes are written blue, green, red, then an opaque 0xFF in the fourth
                // byte.
                ErrorCodes.setByte(bmpData.getLockedData(), currentLine + x, color.getBlue());
                ErrorCodes.setByte(bmpData.getLockedData(), currentLine + x + 1, color.getGreen());
                ErrorCodes.setByte(bmpData.getLockedData(), currentLine + x + 2, color.getRed());
                ErrorCodes.setByte(bmpData.getLockedData(), currentLine + x + 3, (byte)0xFF);
            }
        }
        
	bmp.unlockRegion(bmpData);
                
	return bmp;
    }
    
    /**
     * Reads bit bitIndex[0] of the raw data, least significant bit first within each byte, then
     * increments the index in place.
     */
    private static Color2 selectColorByBit(FillSpec fillSpec, Color2 nopassPixelColor, Color2 passPixelColor, int[] bitIndex) 
    {
        // Example: index 9 reads byte 1 and tests mask 1 << 1. Any nonzero result counts as pass.
        final int bitMask = (fillSpec.getRawData()[bitIndex[0] / 8] & 0xFF) & (1 << bitIndex[0] % 8);
        final boolean pass = bitMask > 0;
        ++bitIndex[0];
        return pass ? passPixelColor : nopassPixelColor;
    }
    
    /**
     * Packs an image into a 24-bit FillSpec: three bytes per pixel, copied from the first three
     * bytes of each locked pixel in their stored order. Each row is padded to a multiple of 4
     * bytes.
     */
    public static FillSpec toRawData(ImageBase image) {
        final FillSpec fillSpec = new FillSpec();
        fillSpec.setType(1L);
        fillSpec.setWidth(image.getWidth5() & 0xFFFFFFFFL);
        fillSpec.setHeight(image.getHeight5() & 0xFFFFFFFFL);

        // A non-Bitmap image is first converted into a new Bitmap, so its pixels can be locked.
        final Bitmap bmp = TypeHelper.IsInstance(image, Bitmap.class) ? (Bitmap)image : new Bitmap(image);
        final LockedBitmap bmpData = bmp.lockRegion(new Rectangle2(0, 0, bmp.getWidth5(), bmp.getHeight5()), 3, bmp.getPixelFormat2());
        final int bytesPerPixel = ImageBase.getBitDepth(bmp.getPixelFormat2()) / 8;
        final int heightInPixels = bmpData.getHeight();
        final int widthInBytes = bmpData.getWidth() * bytesPerPixel;

        fillSpec.setBitsPerPixel(24L);
        // Row length rounded up to a multiple of 4. Example: width 5 gives 15 bytes, stored as
        // (15+3)/4*4 = 16.
        fillSpec.setStride(((bmpData.getWidth() * 3 + 3) / 4 * 4) & 0xFFFFFFFFL);

        // The buffer is sized by the locked row width in bytes, which is at least as long as each
        // padded 24-bit row when the format has four bytes per pixel.
        fillSpec.setRawData(new byte[heightInPixels * widthInBytes]);
        int index = 0;
        final int stride = bmpData.getStride();
        final byte[] rawData = fillSpec.getRawData();
        final DataBuffer bmpLockedData = bmpData.getLockedData();

        for (int y = 0; y < heightInPixels; y++) 
        {
            int currentLine = y * stride;
            for (int x = 0; x < widthInBytes; x += bytesPerPixel) 
            {
                rawData[index++] = ErrorCodes.getByte(bmpLockedData, currentLine + x);
                rawData[index++] = ErrorCodes.getByte(bmpLockedData, currentLine + x + 1);
                rawData[index++] = ErrorCodes.getByte(bmpLockedData, currentLine + x + 2);
            }

            // Skips to the next 4-byte boundary so the write position matches the stride set
            // above. Example: 15 bytes written gives a tail of 3, and index moves to 16.
            final int tail = index % 4;
            if (tail > 0)
                index += 4 - tail;
        }

        bmp.unlockRegion(bmpData);

        return fillSpec;
    }
    
    /**
     * Checks that a buffer with the given dimensions, bit depth and stride lies within rawData,
     * with every product computed in long. It returns false for a null buffer, negative or
     * out-of-int sizes, a non-positive bit depth or a negative stride. An empty image always
     * passes.
     */
    private static boolean isWithinRawData(byte[] rawData, long width, long height, long bitsPerPixel, long stride)
    {
        if (rawData == null || width < 0 || height < 0 || width > Integer.MAX_VALUE || height > Integer.MAX_VALUE || bitsPerPixel <= 0 || stride < 0)
            return false;
        if (width == 0 || height == 0)
            return true;
        // Cheap early test: one row's bits alone must not exceed the whole buffer.
        if (width > rawData.length * 8L / bitsPerPixel)
            return false;
        // Bytes in one row, rounded up. Example: width 10 at 24 bpp gives (240+7)/8 = 30.
        final long rowBytes = (width * bitsPerPixel + 7) / 8;
        // The stride is only checked when there is more than one row, because a single row never
        // steps by it.
        if (height > 1 && (stride < rowBytes || stride > rawData.length))
            return false;
        // The last row starts at (height-1)*stride and needs rowBytes more. Example: height 4,
        // stride 32 and 30 row bytes need 126 bytes.
        return (height - 1) * stride + rowBytes <= rawData.length;
    }
    
    /**
     * Returns null when the image or its raw data is null, and throws NotSupportedException2 for
     * paletted images. The mask is applied only when its color model is 5 and its depth is 8 bits.
     */
    private static ImageBase decodeWithMask(FillSpec fillSpec, FillSpec mask, boolean swapRedAndBlue) 
    {
        if (fillSpec == null || fillSpec.getRawData() == null)
            return null;

        // Bounds are checked before any int casts or pixel loops, so bad dimensions fail as
        // IllegalArgumentException.
        if (!isWithinRawData(fillSpec.getRawData(), fillSpec.getWidth(), fillSpec.getHeight(), fillSpec.getBitsPerPixel(), fillSpec.getStride()))
            throw new IllegalArgumentException("Image data is shorter than its declared dimensions.");

        final Bitmap bmp = new Bitmap((int) fillSpec.getWidth(), (int) fillSpec.getHeight());

        if (fillSpec.getPalette() == null) 
        {
            final LockedBitmap bmpData = bmp.lockRegion(new Rectangle2(0, 0, bmp.getWidth5(), bmp.getHeight5()), 3, bmp.getPixelFormat2());
            final int heightInPixels = bmpData.getHeight();
            final int bytesPerPixel = ImageBase.getBitDepth(bmp.getPixelFormat2()) / 8;
            final int widthInBytes = bmpData.getWidth() * bytesPerPixel;
            int sourceOffset = 0;
            final int stride = bmpData.getStride();
            final DataBuffer bmpLockedData = bmpData.getLockedData();
            
            for (int y = 0; y < heightInPixels; y++) 
            {
                // Converts one row. The source steps by the FillSpec stride, and the destination
                // starts at the locked bitmap's stride times y.
                ColorConverter.convertPixels(fillSpec.getRawData(), sourceOffset, (int) fillSpec.getWidth(), (int) fillSpec.getBitsPerPixel(), (int) fillSpec.getColorModel(), bmpLockedData, y * stride, swapRedAndBlue);
                sourceOffset += (int) fillSpec.getStride();
            }

            // An 8-bit mask with color model 5 supplies the alpha channel.
            if (mask != null && (mask.getColorModel() & 0xFFFFFFFFL) == 5L && (mask.getBitsPerPixel() & 0xFFFFFFFFL) == 8L) 
            {
                // The mask is checked against the image's own width and height at 8 bits per
                // pixel, because its loop walks the image dimensions.
                if (!isWithinRawData(mask.getRawData(), fillSpec.getWidth(), fillSpec.getHeight(), 8L, mask.getStride()))
                    throw new IllegalArgumentException("Image mask data is shorter than its declared dimensions.");

                int maskOffset = 0;
                for (int y = 0; y < heightInPixels; y++) 
                {
                    int sourceIndex = maskOffset;
                    // One mask byte per pixel goes into byte offset 3 of that pixel, the slot
                    // where the converters write 0xFF.
                    for (int x = 0, currentLine = y * stride; x < widthInBytes; x += bytesPerPixel)
                        ErrorCodes.setByte(bmpLockedData, currentLine + x + 3, mask.getRawData()[sourceIndex++]);

                    // Mask rows advance by the mask's own stride, which is independent of the
                    // image stride.
                    maskOffset += (int) mask.getStride();
                }
            }

            bmp.unlockRegion(bmpData);

            return bmp;
        } else
            throw new NotSupportedException2("Image with color palette is not supported.");
    }
}
