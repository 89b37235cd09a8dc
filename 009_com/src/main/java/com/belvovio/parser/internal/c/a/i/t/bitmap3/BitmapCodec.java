package com.belvovio.parser.internal.c.a.i.t.bitmap3;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.media.graphics.rendering.interop.ErrorCodes;
import com.belvovio.parser.internal.core.media.graphics.rendering.memory.NativeBuffers;
import com.belvovio.parser.internal.core.media.graphics.rendering.util2.BufferPointer;
import com.belvovio.parser.internal.io2.MemoryStream;

/**
 * Bitmap codec internals: turning raw pixel bytes into an encoded image and
 * emitting a minimal BMP file.
 */
public final class BitmapCodec {

    /** Maps a bits-per-pixel count to the BMP header depth code. */
    public static short toBitDepthCode(int bitsPerPixel) {
        switch (bitsPerPixel) {
            case 1: return 1;
            case 4: return 4;
            case 8: return 8;
            case 16: return 16;
            case 24: return 24;
            default: return 32; // any other depth maps to the 32-bit code
        }
    }

    /**
     * Copies the pixel rows into a new 32bpp bitmap in reverse row order and returns the
     * bitmap encoded through {@link Bitmap#saveToStream}.
     */
    public static byte[] readBottomUpPixels(int width, int height, byte[] pixels) {
        // Pixel rows from the input are written bottom-up; the bitmap is disposed in the finally
        // block even if locking, copying or encoding throws.
        Bitmap original = new Bitmap(width, height, 2498570); // 32bpp ARGB
        try {
            byte[] bufferHandle = NativeBuffers.pin(pixels);
            LockedBitmap write = original.lockRegion(new Rectangle2(0, 0, original.getWidth5(), original.getHeight5()), 3, original.getPixelFormat2());
            // For the 32bpp format this is 32 / 8 = 4 bytes per pixel.
            int bytesPerPixel = ImageBase.getBitDepth(original.getPixelFormat2()) / 8;
            // Write the spans backward so the row order swaps vertically.
            int outW = write.getWidth() * bytesPerPixel;
            int outH = write.getHeight();
            // The stride can be wider than outW, so each row starts at y * stride, and any padding
            // bytes past outW are left untouched.
            int stride = write.getStride();
            BufferPointer data = write.getLockedData();
            // The source has no row padding: src advances by exactly outW per row, so pixels needs
            // at least width * height * 4 bytes. The first source row lands in the last
            // destination row.
            int src = 0;
            for (int y = outH - 1; y >= 0; y--) {
                int dst = y * stride;
                for (int x = 0; x < outW; x++) {
                    ErrorCodes.writeByte(data, dst + x, pixels[src++]);
                }
            }
            NativeBuffers.unpin(bufferHandle);
            original.unlockRegion(write);
            // Encode the bitmap into a memory stream and return its bytes.
            MemoryStream png = new MemoryStream(width * height);
            try {
                original.saveToStream(png, ImageFormat.getPng());
                return png.toArray();
            } finally {
                // The stream is disposed after toArray has copied out its bytes.
                png.dispose();
            }
        } finally {
            original.dispose();
        }
    }

    /**
     * Wraps raw pixel bytes in a BMP file with a 14-byte file header and a 12-byte core header.
     */
    public static byte[] createBitmapFile(short width, short height, int bitDepth, byte[] palette, byte[] rawPixels) {
        // A 12-byte core header holds a 4-byte size, two 2-byte dimensions, 2-byte planes and a
        // 2-byte depth: 4 + 2 + 2 + 2 + 2 = 12.
        int headerSize = 12;
        short depthCode = toBitDepthCode(bitDepth);

        // Fixed overhead is 14 + 12 = 26 bytes, plus any palette, ahead of the pixel data.
        int totalSize = rawPixels.length + 14 + 12 + (palette != null ? palette.length : 0);
        byte[] bmp = new byte[totalSize];
        BitmapFileHeader fileHeader = new BitmapFileHeader();
        fileHeader.setFileSize(rawPixels.length);
        // With a null palette the offset is 14 + 12 = 26, right where arraycopy places the pixels.
        fileHeader.setDataOffset(14 + headerSize + (palette != null ? palette.length : 0));

        // A one-element array serves as a shared cursor, so each writer advances the same
        // position.
        int[] offset = new int[]{0};
        fileHeader.writeTo(bmp, offset);
        writeInt(bmp, offset, headerSize);
        writeShort(bmp, offset, width);
        writeShort(bmp, offset, height);
        // Plane count, always 1.
        writeShort(bmp, offset, (short) 1);
        writeShort(bmp, offset, depthCode);
        if (palette != null) {
            System.arraycopy(palette, 0, bmp, offset[0], palette.length);
            offset[0] += palette.length;
        }
        // The pixel bytes follow the headers and any palette directly.
        System.arraycopy(rawPixels, 0, bmp, offset[0], rawPixels.length);
        return bmp;
    }

    /**
     * Little-endian, low byte first: 12 is written as 0C 00 00 00. Advances the cursor by 4.
     */
    public static void writeInt(byte[] target, int[] offset, int value) {
        target[offset[0]++] = (byte) value;
        target[offset[0]++] = (byte) (value >> 8);
        target[offset[0]++] = (byte) (value >> 16);
        target[offset[0]++] = (byte) (value >> 24);
    }

    /**
     * Little-endian, low byte first: 24 is written as 18 00. Advances the cursor by 2.
     */
    public static void writeShort(byte[] target, int[] offset, short value) {
        target[offset[0]++] = (byte) value;
        target[offset[0]++] = (byte) (value >> 8);
    }
}
