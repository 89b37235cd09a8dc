package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.LongMapper;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.types.TypeCaster;

/**
 * Blends partially transparent pixels over a solid background colour before passing them on.
 */
public class AlphaBlendSink implements RowCallback, LongMapper {
    private final byte red;
    private final byte green;
    private final byte blue;
    private final RowCallback delegate;

    /**
     * Instantiates a new alpha blend sink delegating to the given sink and targeting the given background.
     *
     * @param background The background colour as 0xRRGGBB.
     * @param sink The sink receiving the blended pixels.
     */
    public AlphaBlendSink(int background, RowCallback sink) {
        // Only the low 24 bits are used; any alpha byte in the background is ignored.
        long r = (long) ((background >> 16) & 0xFF);
        long g = (long) ((background >> 8) & 0xFF);
        long b = (long) (background & 0xFF);

        this.red = (byte) r;
        this.green = (byte) g;
        this.blue = (byte) b;

        this.delegate = sink;
    }

    @Override
    public final void onRow(Rectangle2 bounds, int[] packedData, Point2 origin, Point2 extent) {
        int pixel;
        byte a;
        byte r;
        byte g;
        byte b;

        for (int i = 0; i < packedData.length; i++) {
            pixel = packedData[i];
            // Storing in a byte loses the sign, so every use masks with 0xFF to get 0..255.
            a = (byte) ((pixel >> 24) & 255);
            // The channel is premultiplied by alpha. For example, red 200 at alpha 128 gives
            // 200*128/255 = 100.
            r = (byte) ((((pixel >> 16) & 255) * (a & 0xFF)) / 255);
            g = (byte) ((((pixel >> 8) & 255) * (a & 0xFF)) / 255);
            b = (byte) (((pixel & 255) * (a & 0xFF)) / 255);
            // Fully opaque pixels are left exactly as they arrived.
            if ((a & 0xFF) < 255) {
                // A fully transparent pixel becomes the background colour.
                if ((a & 0xFF) == 0) {
                    r = this.red;
                    g = this.green;
                    b = this.blue;
                } else {
                    // Adds the background weighted by 255 - a. For example, 100 + 255*127/255 =
                    // 227 for a white background, and the sum stays within 0..255.
                    r = (byte) (((r & 0xFF) + (((this.red & 0xFF) * (255 - (a & 0xFF))) / 255)));
                    g = (byte) (((g & 0xFF) + (((this.green & 0xFF) * (255 - (a & 0xFF))) / 255)));
                    b = (byte) (((b & 0xFF) + (((this.blue & 0xFF) * (255 - (a & 0xFF))) / 255)));
                }

                // Every blended pixel is written back as fully opaque.
                packedData[i] = (0xFF << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF));
            }
        }

        // The array is modified in place before it is passed on.
        delegate.onRow(bounds.copy(), packedData, origin.copy(), extent.copy());
    }

    /**
     * Delegates the mapping to the wrapped sink if it supports it.
     *
     * @param offset The value to map.
     * @return The mapped value, or 0 if the wrapped sink does not map values.
     */
    @Override
    public final long map(long offset) {
        // Returns 0 when the delegate is not a LongMapper.
        long result = 0l;

        LongMapper codecSource = TypeCaster.tryCast(delegate, LongMapper.class);

        if (codecSource != null) {
            result += codecSource.map(offset);
        }

        return result;
    }
}
