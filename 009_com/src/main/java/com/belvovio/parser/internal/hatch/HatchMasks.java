/*
 * Produces hatch-pattern image bytes for a HatchBrush and caches them by style and colours. An
 * 8-byte-per-style mask table is loaded from a resource when the class loads. getHatchPattern
 * looks up the cache, and only on a miss does buildPattern expand the style's mask into an 8x8
 * image in the two brush colours and save it to a byte array.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.drawing.convert.FontUtils;
import com.belvovio.parser.internal.drawing.convert.ImageSize;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class HatchMasks {
    private static final byte[] masks;
    private static final Hashtable2 cache = new Hashtable2();
    private static final Object lock = new Object();

    /**
     * A missing key is checked again under the lock before building, so for one key only one
     * thread builds and later callers get the same array object back. That array is shared with
     * the cache.
     */
    public static byte[] getHatchPattern(HatchBrush brush) {
        String key = makeKey(brush);
        byte[] pattern;
        synchronized (HatchMasks.lock) {
            pattern = TypeHelper.cast(HatchMasks.cache.get(key), byte[].class);

        }

        if (pattern == null) {
            synchronized (HatchMasks.lock) {
                pattern = TypeHelper.cast(HatchMasks.cache.get(key), byte[].class);
                if (pattern == null) {
                    pattern = buildPattern(brush);
                     HatchMasks.cache.put(key, pattern);
                }
            }
        }

        return pattern;
    }

    private static byte[] buildPattern(HatchBrush brush) {
        byte[] patternMask = new byte[8];
        // Style s reads mask bytes s * 8 to s * 8 + 7, for example style 3 reads bytes 24 to 31. A
        // style past the end of the table makes arraycopy throw an IndexOutOfBoundsException.
        System.arraycopy(masks, brush.getHatchStyle() * 8, patternMask, 0, 8);

        ImageSize result = new ImageSize(8, 8);
        try {
            Color2 foreColor = brush.getForegroundColor();
            Color2 backColor = brush.getBackgroundColor();

            for (int y = 0; y < 8; ++y) {
                for (int x = 0; x < 8; ++x) {
                    // The shift binds before the ands, so bit 7 of each mask byte is x = 0. Row y
                    // is drawn at 7 - y, so a first byte of 128 puts the foreground colour at
                    // pixel (0, 7) and the background colour in the rest of that row.
                    result.setPixel(x, 7 - y, (patternMask[y] & 255 & 128 >> x) > 0 ? foreColor : backColor);
                }
            }

            MemoryStream stream = new MemoryStream();
            // The image is saved with format code 5, and the finally disposes it even if saving
            // throws.
            result.save(stream, 5);
            return CommonUtils.toByteArray(stream);
        } finally {
            result.dispose();
        }

    }

    private static String makeKey(HatchBrush brush) {
        // The key puts together the style in decimal and then the background and foreground ARGB
        // values in hex, so brushes that differ in any of these get separate entries.
        return StringHelper.formatWithArgs("{0}{1:X}{2:X}", new Object[]{Integer.valueOf(brush.getHatchStyle()), Integer.valueOf(brush.getBackgroundColor().getArgb()), Integer.valueOf(brush.getForegroundColor().getArgb())});
    }

    static {
        // The table is read fully into masks at class load, and the stream is disposed even if
        // reading fails.
        Stream stream = FontUtils.loadResource("Aspose.Resources.HatchMasks.dat");
        try {
            masks = new byte[(int) stream.getLength()];
            stream.read(masks, 0, masks.length);
        } finally {
            stream.dispose();
        }
    }
}
