package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.common.NativePointer;
import com.aspose.email.internal.drawing.Image2;
import com.aspose.email.internal.interop.Handles;

/// <summary>
///     Specifies the attributes of a bitmap image. The <see cref="M:System.Drawing.Bitmap.LockBits(System.Drawing.Rectangle,System.Drawing.Imaging.ImageLockMode,System.Drawing.Imaging.PixelFormat,System.Drawing.Imaging.BitmapData)" /> and <see cref="M:System.Drawing.Bitmap.UnlockBits(System.Drawing.Imaging.BitmapData)" /> methods
///     both take a BitmapData object.
/// </summary>
public final class BitmapData {
    private int height;
    private int width;
    private int stride;
    private NativePointer buffer;
    private int bitsPerPixel;
    private int flags;

    public BitmapData() {
    }

    /**
     * bitsPerPixel holds the pixel format code, not a bit count; readPixel converts it with
     * Image2.getPixelFormatSize. Pixels are read from the scan0 array through the allocated
     * handle.
     */
    public BitmapData(int width, int height, int pixelFormat, int stride, int reserved, byte[] scan0) {
        this.height = height;
        this.width = width;
        this.stride = stride;
        this.bitsPerPixel = pixelFormat;
        this.flags = reserved;
        this.buffer = new NativePointer(Handles.alloc(scan0));
    }

    /// <summary>
    ///     Gets the height, in pixels, of the locked region of the bitmap.
    /// </summary>
    public int getHeight() {
        return this.height;
    }

    /// <summary>
    ///     Gets the width, in pixels, of the locked bitmap region.
    /// </summary>
    public int getWidth() {
        return this.width;
    }

    /// <summary>
    ///     Gets the address of the first pixel of the locked bitmap region in memory.
    /// </summary>
    public NativePointer getBuffer() {
        return this.buffer;
    }

    /// <summary>
    ///     Sets the address of the first pixel of the locked bitmap region in memory.
    /// </summary>
    public void setBuffer(NativePointer value) {
        this.buffer = value;
    }

    /// <summary>
    ///     Gets the stride width (scan width) of the locked bitmap region.
    /// </summary>
    public int getStride() {
        return this.stride;
    }

    public void copyTo(BitmapData target) {
        target.height = this.height;
        target.width = this.width;
        target.bitsPerPixel = this.bitsPerPixel;
        target.flags = this.flags;
        target.stride = this.stride;
        // The new pointer wraps the same handle, so source and target read the same pixel array.
        target.buffer = new NativePointer(getBuffer().getHandle());
    }

    public void readPixel(int x, int y, int[] argb) {
        // Coordinates are zero-based and must lie inside width by height.
        if (x < 0 || x > this.width - 1 || y < 0 || y > this.height - 1) {
            throw new ArrayIndexOutOfBoundsException("x or y out of locked area");
        }
        int strideBytes = this.stride;
        // Formats under 8 bits per pixel give 0 bytes here, and argb is then left unchanged.
        int pixelBytes = Image2.getPixelFormatSize(this.bitsPerPixel) >> 3;
        if (pixelBytes != 0) {
            byte[] array = (byte[]) this.buffer.getHandle().getTarget();
            // Rows are stride bytes apart. For example, x 3, y 2, 4-byte pixels and stride 40 give
            // 3*4+2*40 = 92. argb must hold at least pixelBytes entries.
            int index = x * pixelBytes + y * strideBytes;
            for (int i = 0; i < pixelBytes; i++) {
                argb[i] = array[index++] & 0xFF;
            }
        }
    }

    /**
     * Rows are padded to a 4-byte boundary. For example, 24 bpp and width 5 give 120 bits:
     * 120/32*4 = 12 bytes, plus 4 for the remaining 24 bits, which is 16.
     */
    public static int computeStride(int bpp, int width) {
        return width * bpp / 32 * 4 + (width * bpp % 32 > 0 ? 4 : 0);
    }

    public static int computeOffset(int x, int bpp, int srcBytes) {
        // Below 8 bpp several pixels share a byte, and a partial byte counts as whole: bpp 1 and x
        // 10 subtract 10/8+1 = 2 bytes. At 8 bpp and above, bpp 24 and x 10 subtract 30.
        if (bpp < 8) {
            int pixels = 8 / bpp;
            return srcBytes - (x / pixels + (x % pixels == 0 ? 0 : 1));
        }
        return srcBytes - x * (bpp >> 3);
    }
}
