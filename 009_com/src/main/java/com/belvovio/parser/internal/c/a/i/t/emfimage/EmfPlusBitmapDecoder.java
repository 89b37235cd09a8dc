/*
 * Decodes the raw pixel bytes of an EMF+ bitmap into ARGB ints and writes them, one rectangle per
 * accept call, into a PNG raster sized from the bounds given at construction. accept picks a
 * decoding loop by pixel format and checks each row's byte and output range with inRange before
 * reading. It saves the rectangle only if every row fit. getTarget exposes the raster, which
 * dispose releases and clears.
 */
package com.belvovio.parser.internal.c.a.i.t.emfimage;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBitmapData;
import com.belvovio.parser.internal.components.vendor.imaging.fileformats.emf.emfplus.objects.EmfPlusPixelData;
import com.belvovio.parser.internal.core.graphics.imaging.formats.png.PngImage;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;

public class EmfPlusBitmapDecoder implements RectangleConsumer, Disposable {
    private RasterImage2 target;
    private final EmfPlusBitmapData source;
    /**
     * Copy of the target bounds; only its width is read, as the row stride in accept.
     */
    private final Rectangle3 stream = new Rectangle3();

    public EmfPlusBitmapDecoder(EmfPlusBitmapData bitmapData, Rectangle3 targetBounds)
    {
        // The raster is sized from the bounds converted with TypeHelper.ToIntHelper; the third
        // argument is passed as given.
        target = new PngImage(TypeHelper.ToIntHelper(targetBounds.getWidth()), TypeHelper.ToIntHelper(targetBounds.getHeight()), 6);
        targetBounds.copyTo(stream);
        source = bitmapData;
    }

    public RasterImage2 getTarget() {
        return target;
    }

    @Override
    public void accept(Rectangle2 rect) {
        int[] array = new int[rect.getWidth() * rect.getHeight()];
        int arrayIndex = 0;
        float hor = stream.getWidth();
        // h is the start of the current row before the x offset is added: the first row starts at
        // rect.y times the stride, and each later row at the end of the bytes just read plus
        // vertOffset. With a stride of 10, rect at x=2, y=0 and width 4 in 24bpp mode, vertOffset
        // is 4, row 0 reads bytes 2 to 13, h becomes 18 and row 1 starts at 20.
        int h = rect.getY() * TypeHelper.ToIntHelper(hor);
        int xOffset = rect.getX();
        int vertOffset = TypeHelper.ToIntHelper(hor) - rect.getWidth() - xOffset;
        // Throws ClassCastException if the bitmap holds data other than EmfPlusPixelData.
        byte[] data = ((EmfPlusPixelData) source.getData()).getPixels();
        // Pixels per row, held as a float because inRange takes a float count.
        float imageWidth = rect.getWidth();

        switch (source.getPixelFormat())
        {
            case 137224: // 24bpp RGB
            {
                for (int row = 0; row < rect.getHeight(); ++row)
                {
                    int dataIndex = h + xOffset;
                    // A row that would run past either array ends accept without saving, so rows
                    // already decoded for this rectangle are dropped as well.
                    if (!inRange(dataIndex, imageWidth, 3, data.length) || !inRange(arrayIndex, imageWidth, 1, array.length))
                    {
                        return;
                    }
                    for (int pixIndex = 0; pixIndex < imageWidth; ++pixIndex)
                    {
                        int pixel = (255 << 24 //      alpha
                                | (data[dataIndex++] & 0xFF) // first byte into blue
                                | (data[dataIndex++] & 0xFF) << 8 | (data[dataIndex++] & 0xFF) << 16); // second into green, third into red
                        array[arrayIndex++] = pixel;
                    }

                    h = dataIndex + vertOffset;
                }
                break;
            }
            case 139273: // 32bpp RGB, the fourth byte of each pixel is skipped
            {
                for (int row = 0; row < rect.getHeight(); ++row)
                {
                    int dataIndex = h + xOffset;
                    if (!inRange(dataIndex, imageWidth, 4, data.length) || !inRange(arrayIndex, imageWidth, 1, array.length))
                    {
                        return;
                    }
                    for (int pixIndex = 0; pixIndex < imageWidth; ++pixIndex)
                    {
                        int red = (data[dataIndex++] & 0xFF);
                        int green = (data[dataIndex++] & 0xFF);
                        int blue = (data[dataIndex++] & 0xFF);
                        ++dataIndex; // skip
                        int pixel = (255 << 24 //      alpha
                                | (blue & 0xFF) << 16 // third byte into the red channel
                                | (green & 0xFF) << 8 | red); // second byte into green, first into blue
                        array[arrayIndex++] = pixel;
                    }
                    h = dataIndex + vertOffset;
                }
                break;
            }
            case 2498570: // 32bpp ARGB
            {
                for (int row = 0; row < rect.getHeight(); ++row)
                {
                    int dataIndex = h + xOffset;
                    if (!inRange(dataIndex, imageWidth, 4, data.length) || !inRange(arrayIndex, imageWidth, 1, array.length))
                    {
                        return;
                    }
                    for (int pixIndex = 0; pixIndex < imageWidth; ++pixIndex)
                    {
                        int red = (data[dataIndex++] & 0xFF);
                        int green = (data[dataIndex++] & 0xFF);
                        int blue = (data[dataIndex++] & 0xFF);
                        int alfa = (data[dataIndex++] & 0xFF);
                        int pixel = (alfa << 24 //      alpha
                                | blue << 16 // third byte into the red channel
                                | green << 8 | red); // second byte into green, first into blue
                        array[arrayIndex++] = pixel;
                    }
                    h = dataIndex + vertOffset;
                }
                break;
            }
            // Any other pixel format leaves the raster unchanged.
            default:
            {
                return;
            }
        }

        target.savePixels(rect, array);
    }

    /**
     * True when count units of the given size, starting at start, fit within length; count is
     * rounded up, negatives count as 0, and a zero count always passes. The sum is computed in
     * long so a large count cannot wrap. Example: start 8, count 4, unit 3, length 20 gives 8 + 12
     * = 20, which fits.
     */
    private static boolean inRange(int start, float count, int unit, int length) {
        long n = Math.max(0L, (long) Math.ceil(count));
        return n == 0 || (start >= 0 && start + n * unit <= length);
    }

    @Override
    public void dispose() {
        if (target != null) {
            target.dispose();
            target = null;
        }
    }
}
