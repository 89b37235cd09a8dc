/*
 * Decides whether two chart images are the same. It first checks whether the two streams hold
 * exactly the same bytes, and only if they don't, decodes both as bitmaps and compares every pixel
 * channel against a tolerance fixed per instance. The same channel test drives buildDiffImage,
 * which paints differing pixels red. toGrayscale draws one bitmap over another through a color
 * matrix. The tolerance defaults to 0, which means only identical pixels match.
 */
package com.aspose.slides;

import com.aspose.slides.binary.GlobalSync;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.platform.core.drawing.Color;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.Brush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GraphicsState;

class ChartComparer {
    /**
     * Largest allowed absolute difference per channel on the 0–255 scale; with 0 every channel
     * must be equal, and a negative value makes every pixel differ.
     */
    private int threshold = 0;

    public ChartComparer(int threshold) {
        this.threshold = threshold;
    }

    public ChartComparer() {
    }

    /**
     * The result is that of compareStreams; each stream that was opened is closed after the
     * comparison.
     */
    public boolean comparePaths(String path1, String path2) {
        SeekableStream stream1 = FileStreams.openRead(path1);
        SeekableStream stream2 = FileStreams.openRead(path2);

        boolean result = compareStreams(stream1, stream2);

        if (stream1 != null) {
            stream1.close();
        }

        if (stream2 != null) {
            stream2.close();
        }

        return result;
    }

    /**
     * The byte comparison runs first, so identically encoded files are never decoded; decoding
     * happens only when the bytes differ.
     */
    public boolean compareStreams(SeekableStream chartStream1, SeekableStream chartStream2) {
        if (this.compareRawBytes(chartStream1, chartStream2))
            return true;
        // The byte comparison may have read both streams forward, so both are rewound before
        // decoding; otherwise the decoder would start past the image data.
        chartStream1.setPosition(0);
        chartStream2.setPosition(0);
        if (this.compareAsImages(chartStream1, chartStream2))
            return true;

        return false;
    }

    private boolean compareRawBytes(SeekableStream chartStream1, SeekableStream chartStream2) {
        // Streams of different length are rejected before any bytes are read, which leaves both
        // positions unchanged.
        if (chartStream1.getLength() != chartStream2.getLength())
            return false;
        byte[] array1 = this.readAllBytes(chartStream1);
        byte[] array2 = this.readAllBytes(chartStream2);
        return this.arraysEqual(array1, array2);
    }

    private byte[] readAllBytes(SeekableStream stream) {
        // The buffer is sized from the whole stream length cast to int, and the data is read into
        // it from the current position.
        byte[] data = new byte[(int) stream.getLength()];
        stream.read(data, 0, (int) stream.getLength());

        return data;
    }

    private boolean compareAsImages(SeekableStream chartStream1, SeekableStream chartStream2) {
        Bitmap bmp1 = (Bitmap) AbstractRasterImage.fromStream(chartStream1);
        Bitmap bmp2 = (Bitmap) AbstractRasterImage.fromStream(chartStream2);
        return this.compareBitmaps(bmp1, bmp2);
    }


    /**
     * Returns false at once when the bounds sizes differ; otherwise it walks columns, then rows,
     * and stops at the first pixel outside the threshold. Both bitmaps are disposed before
     * returning, whatever the outcome, so callers must not use them afterwards.
     */
    public boolean compareBitmaps(Bitmap bmp1, Bitmap bmp2) {
        boolean result = true;
        if (!ImageSize.notEqual(bmp1.getBoundsSize(), bmp2.getBoundsSize())) {
            for (int i = 0; i < bmp1.getWidth2(); ++i) {
                for (int j = 0; j < bmp1.getHeight2(); ++j) {
                    Color color1 = bmp1.getPixel(i, j).copy();
                    Color color2 = bmp2.getPixel(i, j).copy();

                    if (!this.pixelsMatch(color1.copy(), color2.copy(), this.threshold)) {
                        result = false;
                        break;
                    }
                }
                if (!result)
                    break;
            }
        } else {
            result = false;
        }
        if (bmp1 != null) {
            bmp1.dispose();
        }

        if (bmp2 != null) {
            bmp2.dispose();
        }

        return result;
    }

    /**
     * Returns null when the two sizes differ. Otherwise it builds a bitmap with newBitmap's size
     * and resolution, draws newBitmap into it, then draws oldBitmap on top through the color
     * matrix. The caller owns the returned bitmap, and neither input is disposed.
     */
    Bitmap toGrayscale(Bitmap oldBitmap, Bitmap newBitmap) {
        if (ImageSize.notEqual(oldBitmap.getBoundsSize(), newBitmap.getBoundsSize()))
            return null;

        Bitmap grayScaleImage = new Bitmap(newBitmap.getWidth2(), newBitmap.getHeight2());
        grayScaleImage.setResolution(newBitmap.getHorizontalResolution(), newBitmap.getVerticalResolution());

        Graphics2 gr = Graphics2.fromImage(grayScaleImage);
        gr.drawImage(newBitmap, 0, 0);
        gr.setInterpolationMode(0);

        GraphicsState state = new GraphicsState();
        // The matrix has 1 on the first three diagonal slots, 0.5 in the fourth and 0.2 in the
        // first three slots of the last row; these values decide how oldBitmap's colors are
        // altered when it is drawn.
        float[][] colorMatrixElements = {
                {1, 0, 0, 0, 0},
                {0, 1, 0, 0, 0},
                {0, 0, 1, 0, 0},
                {0, 0, 0, 0.5f, 0},
                {.2f, .2f, .2f, 0, 1}
        };

        state.setColorMatrix(new Brush(colorMatrixElements), 0, 1);
        gr.drawImageWithAttributes(
                oldBitmap,
                new Rectangle2(0, 0, oldBitmap.getWidth2(), oldBitmap.getHeight2()),
                0,
                0,
                oldBitmap.getWidth2(),
                oldBitmap.getHeight2(),
                2, state);

        if (gr != null) {
            gr.dispose();
        }

        return grayScaleImage;
    }

    /**
     * Takes the new bitmap first and the old one second, the reverse of toGrayscale. When the
     * sizes differ it returns a fixed 480×288 bitmap with a centred red message giving both sizes,
     * not a pixel diff.
     */
    Bitmap buildDiffImage(Bitmap newBitmap, Bitmap oldBitmap) {
        if (ImageSize.notEqual(newBitmap.getBoundsSize(), oldBitmap.getBoundsSize())) {
            Bitmap result = new Bitmap(480, 288);
            Graphics2 gr = Graphics2.fromImage(result);
            try {
                String message = StringHelper.concat("The Size of 2 charts are different. The new is ", newBitmap.getBoundsSize().toString(), ". The gold is ", oldBitmap.getBoundsSize().toString());

                Rectangle2 rcClient = new Rectangle2(0, 0, result.getWidth2(), result.getHeight2());
                FontSpec f = new FontSpec("Microsoft Sans Serif", 15);
                SolidBrush solidBrush = new SolidBrush(Color.getRed().copy());
                SizeF dimensions = new SizeF();

                synchronized (GlobalSync.getSyncRoot()) {
                    // The text is measured with a wrap width of 80% of the client width, 384 px
                    // for the 480 px bitmap, while holding the global sync lock.
                    gr.measureString(message, f, (int) (rcClient.getWidth() * 0.8)).copyTo(dimensions);
                }

                // Centres the measured box: a box 300 wide gives x = 0 + (480 - 300) / 2 = 90.
                float x = rcClient.getX() + (rcClient.getWidth() - dimensions.getWidth()) / 2;
                float y = rcClient.getY() + (rcClient.getHeight() - dimensions.getHeight()) / 2;
                gr.drawString(message, f, solidBrush, new RectangleF(x, y, dimensions.getWidth(), dimensions.getHeight()).copy());
            } finally {
                if (gr != null) {
                    gr.dispose();
                }
            }
            return result;
        }

        // Has oldBitmap's size and resolution; matching pixels are left as the new bitmap has
        // them, and only mismatches are set to red.
        Bitmap diffImage = new Bitmap(oldBitmap.getWidth2(), oldBitmap.getHeight2());
        diffImage.setResolution(oldBitmap.getHorizontalResolution(), oldBitmap.getVerticalResolution());

        for (int i = 0; i < newBitmap.getWidth2(); ++i) {
            for (int j = 0; j < newBitmap.getHeight2(); ++j) {
                Color color1 = newBitmap.getPixel(i, j).copy();
                Color color2 = oldBitmap.getPixel(i, j).copy();

                if (!this.pixelsMatch(color1.copy(), color2.copy(), this.threshold)) {
                    diffImage.setPixel(i, j, Color.getRed().copy());
                }
            }
        }
        return diffImage;
    }

    /**
     * Checks alpha, red, green and blue in that order and returns false at the first channel
     * outside tolerance. The & 0xFF keeps the low eight bits, so channels compare on 0–255. With
     * threshold 3, values 200 and 203 pass, while 200 and 204 fail.
     */
    private boolean pixelsMatch(Color c1, Color c2, int threshold) {
        int a1 = c1.getA() & 0xFF;
        int a2 = c2.getA() & 0xFF;
        if (!this.channelWithinTolerance(a1, a2, threshold)) {
            return false;
        }

        int r1 = c1.getR() & 0xFF;
        int r2 = c2.getR() & 0xFF;
        if (!this.channelWithinTolerance(r1, r2, threshold)) {
            return false;
        }

        int g1 = c1.getG() & 0xFF;
        int g2 = c2.getG() & 0xFF;
        if (!this.channelWithinTolerance(g1, g2, threshold)) {
            return false;
        }

        int b1 = c1.getB() & 0xFF;
        int b2 = c2.getB() & 0xFF;
        if (!this.channelWithinTolerance(b1, b2, threshold)) {
            return false;
        }

        return true;
    }

    private boolean channelWithinTolerance(int c1, int c2, int threshold) {
        // The boundary is inclusive: a difference equal to the threshold still counts as a match.
        return MathHelper.abs(c1 - c2) <= threshold ? true : false;
    }

    /**
     * A length mismatch fails first; otherwise the first differing byte ends the scan.
     */
    private boolean arraysEqual(byte[] a1, byte[] a2) {
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; ++i) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }
}
