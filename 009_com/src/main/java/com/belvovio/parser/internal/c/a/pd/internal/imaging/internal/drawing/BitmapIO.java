/*
 * Moves raw pixel bytes into and out of Bitmap objects, and encodes a whole bitmap to bytes. All
 * pixel access goes through withLockedBitmapFunc, which locks the full bitmap area in its own
 * pixel format, passes the lock to a callback and unlocks it in a finally block. writePixels uses
 * the no-result adapter withLockedBitmap, and exportPixels uses the function form directly. Row
 * sizes come from the pixel format's bit size divided by 8, with rows padded to a multiple of four
 * bytes, and copyRows strips that padding out again. getBitmapBytes instead encodes through save
 * into an in-memory stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Callback;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.ImageReader2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.Bitmap;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.RectangleI;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.ImageLayout;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.bitmaps.BitmapLock;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.bitmaps.BitmapOptions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.interop.MemoryCopier;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.delegates.generic.Function;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.pixels.PixelBufferInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class BitmapIO {
    public static Bitmap createBitmap(int width, int height, byte[] pixelData) {
        if (pixelData == null) {
            throw new ArgumentNullException("pixelData");
        }

        // pixelData is copied byte for byte to the start of the locked memory with no length
        // check, so its layout must already match what this format expects.
        final Bitmap bitmap = new Bitmap(width, height, 137224);

        writePixels(bitmap, pixelData);

        return bitmap;
    }

    public static byte[] getBitmapBytes(Bitmap bitmap) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap");
        }

        final ByteArrayStream outStream = new ByteArrayStream();
        try {
            // The stream is disposed in finally even if save throws; toArray runs before that
            // disposal, so the bytes are taken while the stream is still open.
            bitmap.save(outStream, BitmapOptions.getDefault());

            return outStream.toArray();
        } finally {
            outStream.dispose();
        }
    }

    public static byte[] exportPixels(Bitmap bitmap) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap");
        }

        // The anonymous Function only forwards apply to readLocked, so the read happens while the
        // lock is held.
        return withLockedBitmapFunc(bitmap, new Function<BitmapLock, byte[]>() {
            public byte[] readLocked(BitmapLock locked) {
                return readPixelData(locked);
            }

            @Override
            public byte[] apply(BitmapLock t) {
                return readLocked(t);
            }
        });
    }

    public static byte[] exportPixelsWithStride(Bitmap bitmap) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap");
        }

        // exportPixels returns padded rows. getStride gives the bytes per pixel, which copyRows
        // uses as the depth to pack those rows tightly.
        return copyRows(
                exportPixels(bitmap),
                getStride(bitmap),
                bitmap.getBounds().getSize());
    }

    public static PixelBufferInfo createBufferInfo(int width, int height, int bytesPerPixel) {
        // PixelBufferInfo gets the unpadded row length, the padded stride and the total size; e.g.
        // width 5 at 3 bytes per pixel gives 15, 16, and 32 for height 2.
        final int lineBytes = alignTo4(width * bytesPerPixel);

        return new PixelBufferInfo(width * bytesPerPixel, lineBytes, lineBytes * height);
    }

    public static int getStride(Bitmap bitmap) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap");
        }

        // Despite the name, this returns bytes per pixel rather than bytes per row; e.g. a 32-bit
        // format gives 4.
        return getRowBytes(bitmap.getPixelFormat());
    }

    private static void writePixels(Bitmap bitmap, final byte[] pixels) {
        withLockedBitmap(bitmap, new Callback<BitmapLock>() {
            public void writeLocked(BitmapLock locked) {
                copyPixelData(locked, pixels);
            }

            @Override
            public void invoke(BitmapLock t) {
                writeLocked(t);
            }
        });
    }

    private static void copyPixelData(BitmapLock bitmapLock, byte[] pixels) {
        MemoryCopier.copyToMemory(pixels, 0, bitmapLock.getScan0(), pixels.length);
    }

    private static byte[] readPixelData(BitmapLock lock) {
        // The buffer is sized as padded rows times height, so this reads as much locked memory as
        // the four-byte-aligned layout implies.
        final int depth = getRowBytes(lock.getPixelFormat());
        final PixelBufferInfo bufferInfo = createBufferInfo(lock.getWidth(), lock.getHeight(), depth);
        final byte[] result = new byte[bufferInfo.getBufferSize()];

        MemoryCopier.copyFromMemory(lock.getScan0(), result, 0, result.length);

        return result;
    }

    private static void withLockedBitmap(Bitmap source, final Callback<BitmapLock> action) {
        // The callback is wrapped in a Function that returns null, so writes and reads share one
        // lock/unlock path.
        withLockedBitmapFunc(source, new Function<BitmapLock, Object>() {
            @Override
            public Object apply(BitmapLock t) {
                action.invoke(t);

                return null;
            }
        });
    }

    // Locks the whole bitmap, runs the function and always unlocks afterwards.
    private static <T> T withLockedBitmapFunc(Bitmap source, Function<BitmapLock, T> func) {
        final BitmapLock lock = source.lockBits(new RectangleI(0, 0, source.getWidth(), source.getHeight()), 3, source.getPixelFormat());

        try {
            return func.apply(lock);
        } finally {
            source.unlockBits(lock);
        }
    }

    private static int alignTo4(int i) {
        // Rounds up to the next multiple of 4; e.g. 13 becomes 16, 16 stays 16 and 0 stays 0.
        return ((i + (4 - 1)) / 4) * 4;
    }

    private static int getRowBytes(int bitsPerPixel) {
        // Integer division, so the bit size is truncated to whole bytes.
        return ImageReader2.getPixelFormatSize(bitsPerPixel) / 8;
    }

    // Copies each padded source row into a tightly packed buffer.
    private static byte[] copyRows(byte[] pixels, int depth, ImageLayout layout) {
        // The output has no padding: width times height times depth bytes.
        final byte[] result = new byte[layout.getWidth() * layout.getHeight() * depth];
        final PixelBufferInfo bufferInfo = createBufferInfo(layout.getWidth(), layout.getHeight(), depth);

        for (int row = 0; row < layout.getHeight(); row++) {
            // Source rows start at multiples of the padded stride and target rows at multiples of
            // the row length; e.g. width 5 at depth 3 reads from 0 and 16 and writes to 0 and 15.
            ArrayUtils.copy(pixels, row * bufferInfo.getStride(), result, row * bufferInfo.getRowLength(), bufferInfo.getRowLength());
        }

        return result;
    }
}
