/*
 * Works like IntArrayResampleBuffer but stores each pixel as 4 bytes, A, R, G, B, in a SubStream
 * obtained from StorageManager. The resampler uses it when the int array cannot be allocated.
 * writePos counts pixels, not bytes, so every stream offset is writePos * 4. pushRows writes rows
 * in a ring and records the newest row number, and sampleColor walks back from writePos to read
 * the kernel window.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Color;

class StreamResampleBuffer extends ResampleBuffer {

    private SubStream buffer;
    private int writePos;
    private int currentRow;

    public StreamResampleBuffer(int imageWidth, int imageHeight, double[][] kernel) {
        super(imageWidth, imageHeight, kernel);
    }

    @Override
    public void allocate(int kernelSize) {
        // The size is given in pixels, and each pixel takes 4 bytes.
        buffer = StorageManager.allocate(kernelSize * 4);
    }

    @Override
    public void pushRows(int[] pixels, int start, final int count, int currentRow) {
        // Multiplying by 4L widens the byte offset before it is compared with the stream length.
        if (writePos * 4L == buffer.getLength()) {
            writePos = 0;
        }
        // Writes start at byte writePos * 4, so each push continues right after the previous one.
        buffer.seek(writePos * 4, 0);

        byte block[] = new byte[4];
        for (int i = 0; i < count; i++) {
            int pixel = pixels[start++];
            // The byte order written here is the order that sampleColor reads back.
            block[0] = (byte) (pixel >> 24);
            block[1] = (byte) (pixel >> 16 & 0xFF);
            block[2] = (byte) (pixel >> 8 & 0xFF);
            block[3] = (byte) (pixel & 0xFF);
            buffer.writeBytes(block);
            writePos++;
        }
        this.currentRow = currentRow;
    }

    @Override
    public Color sampleColor(int px, int py) {
        final int x0 = MathHelper.max(0, px - 3), x1 = MathHelper.min(width - 1, px + 3);
        final int y0 = MathHelper.max(0, py - 3), y1 = MathHelper.min(height - 1, py + 3);

        long idx = writePos;
        // Same backward walk as the int buffer, counted in pixels.
        idx -= (currentRow - y1) * width;


        double a = 0, b = 0, g = 0, r = 0;
        double w, wAcc = 0;
        for (int y = y1; y >= y0; y--) {
            idx -= width;
            if (idx < 0) {
                // A negative index wraps to the last row slot of the ring, which is length / 4 -
                // width pixels.
                idx = buffer.getLength() / 4 - width;
            }
            // The stream is positioned once per row at column x0. The four-byte reads that follow
            // have no seek between them, so they are taken in turn along the row.
            buffer.seek((idx + x0) * 4, 0);
            byte pixel [] = new byte [4];
            for (int x = x0; x <= x1; x++) {
                byte srcA, srcB, srcG, srcR;
                w = kernel[x - px + 3][y - py + 3];
                buffer.readBuffer(pixel);

                srcA = pixel[0];
                srcR = pixel[1];
                srcG = pixel[2];
                srcB = pixel[3];

                a += w * (srcA & 0xff);
                r += w * (srcR & 0xff);
                g += w * (srcG & 0xff);
                b += w * (srcB & 0xff);
                wAcc += w;
            }
        }

        // clamp
        int _r, _g, _b, _a;
        // Renormalises clipped edge windows and rounds before clamping to 0 to 255.
        _r = (int) (r / wAcc + 0.5);
        _g = (int) (g / wAcc + 0.5);
        _b = (int) (b / wAcc + 0.5);
        _a = (int) (a / wAcc + 0.5);

        if (_r < 0) {
            _r = 0;
        }
        if (_g < 0) {
            _g = 0;
        }
        if (_b < 0) {
            _b = 0;
        }
        if (_a < 0) {
            _a = 0;
        }

        if (_r > 0xFF) {
            _r = 0xFF;
        }
        if (_g > 0xFF) {
            _g = 0xFF;
        }
        if (_b > 0xFF) {
            _b = 0xFF;
        }
        if (_a > 0xFF) {
            _a = 0xFF;
        }
        return ColorUtils.argb(_a, _r, _g, _b);
    }

    @Override
    protected void onDispose() {
        // Releases the stream obtained in allocate.
        buffer.dispose();
        super.onDispose();
    }
}
