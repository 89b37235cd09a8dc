/*
 * Turns a bitmap into one bit per pixel by adding up three bytes of each four-byte pixel and
 * comparing the sum with 500. Both public methods first take a PixelBuffer snapshot through
 * toPixelBuffer, and then pack writes it row by row through a BitWriter at a given stride. toBytes
 * returns the packed bytes at the narrowest stride, while convert copies them into a new bitmap of
 * format 196865. The invert field, shared by all calls on one instance, decides whether sums above
 * or below 500 set a bit.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.paint.Graphics;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.shared.lib.system.interop.ErrorCodes;
import com.belvovio.parser.internal.io.BitWriter;

public class HatchConverter {

    /**
     * The field is false until convert runs and then stays true, so a later toBytes on the same
     * instance uses the inverted test.
     */
    private boolean invert;

    public byte[] toBytes(Bitmap image) {
        PixelBuffer data = toPixelBuffer(image);
        // Bytes per row, rounded up. A width of 10 gives 10 / 8 = 1 plus 1 for the 2 leftover
        // pixels, so 2, and a width of 16 gives exactly 2.
        int w = data.getWidth() / 8 + (data.getWidth() % 8 > 0 ? 1 : 0);
        return pack(data, w);
    }

    public Bitmap convert(Bitmap bitmap) {
        this.invert = true;

        PixelBuffer sourceData = toPixelBuffer(bitmap);
        boolean shouldDispose = true;
        // The new bitmap is disposed in the outer finally unless it is returned. shouldDispose
        // only becomes false after the copy and unlock have finished without an exception.
        Bitmap target = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 196865);

        try {
            target.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());

            LockedBitmap targetData = target.lockRegion(new Rectangle2(0, 0, target.getWidth(), target.getHeight()), 2, 196865);
            try {
                // Packing at the locked target's stride puts each row where the bitmap expects it,
                // so the whole array can be copied in one call.
                byte[] packedBytes = pack(sourceData, targetData.getStride());
                ErrorCodes.copy(packedBytes, 0, targetData.getLockedData(), packedBytes.length);
            } finally {
                target.unlockRegion(targetData);
            }
            shouldDispose = false;
            return target;
        } finally {
            if (shouldDispose) {
                target.dispose();
            }
        }
    }

    private byte[] pack(PixelBuffer pixelBuffer, int stride) {
        int height = pixelBuffer.getHeight();
        // Java fills the new array with zeros, so any bit that writeRow does not set stays 0.
        byte[] packed = new byte[stride * height];
        BitWriter writer = new BitWriter(packed);

        int pixelStride = pixelBuffer.getStride();
        for (int i = 0; i < height; i++) {
            int pixelsPtr = i * pixelStride;
            int lineStartPos = i * stride;
            // Seeking to i * stride for each row keeps the rows aligned even when the width is not
            // a multiple of 8.
            writer.seek(lineStartPos);
            writeRow(pixelBuffer, writer, pixelsPtr);
        }

        writer.flush();
        return packed;
    }

    private void writeRow(PixelBuffer data, BitWriter writer, int pixelsPtr) {
        byte[] pixels = data.getPixels();
        int width = data.getWidth();

        for (int i = 0; i < width; i++) {
            // Each pixel is four bytes, and byte 0 is not read. A sum of 200 + 200 + 200 = 600
            // sets a bit only when invert is true, 100 + 100 + 255 = 455 sets one only when it is
            // false, and exactly 500 never sets a bit.
            int g = pixels[pixelsPtr + 1] & 255;
            int b = pixels[pixelsPtr + 2] & 255;
            int a = pixels[pixelsPtr + 3] & 255;
            boolean setBit = this.invert ? g + b + a > 500 : g + b + a < 500;
            if (setBit) {
                writer.setBit();
            }

            // The writer advances for every pixel, set or not, so the bit position always matches
            // x.
            writer.advance();
            pixelsPtr += 4;
        }
    }

    private static PixelBuffer toPixelBuffer(Bitmap aspBitmap) {
        Bitmap target = null;

        try {
            // A bitmap in any other format is drawn onto a temporary bitmap of format 2498570 with
            // the same size and resolution, so writeRow always reads one layout.
            if (aspBitmap.getFormatId() != 2498570) {
                target = new Bitmap(aspBitmap.getWidth(), aspBitmap.getHeight(), 2498570);
                target.setResolution(aspBitmap.getHorizontalResolution(), aspBitmap.getVerticalResolution());
                Graphics graphics = GraphicsFactory.fromImage(target);

                try {
                    graphics.draw(aspBitmap, 0, 0);
                } finally {
                    graphics.dispose();
                }
            } else {
                target = aspBitmap;
            }

            LockedBitmap lockedTarget = target.lockRegion(new Rectangle2(0, 0, target.getWidth(), target.getHeight()), 1, 2498570);

            PixelBuffer buffer;
            try {
                // PixelBuffer copies the locked data into its own array, so it can still be used
                // after the unlock and after the temporary bitmap is disposed.
                buffer = new PixelBuffer(lockedTarget);
            } finally {
                target.unlockRegion(lockedTarget);
            }

            return buffer;
        } finally {
            // Only the temporary bitmap is disposed, and the caller's bitmap is left untouched.
            if (target != aspBitmap && target != null) {
                target.dispose();
            }

        }
    }
}
