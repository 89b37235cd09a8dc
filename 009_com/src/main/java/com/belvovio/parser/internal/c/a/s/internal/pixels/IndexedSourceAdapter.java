/*
 * Wraps a palette so nearest-color lookups are memoized, while every other palette query goes
 * straight to the wrapped palette. The constructor scans the entries once and then picks a cache.
 * The cache stores each index in the narrowest type that fits the entry count. Its key keeps or
 * drops the alpha byte depending on whether any entry is translucent. The cache classes answer
 * only getNearestColorIndex and throw for the rest of the interface, so they must stay behind the
 * adapter.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.exceptions2.NotImplementedException;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.internal.interfaces.IPalette;

public final class IndexedSourceAdapter implements IPalette {
    private final IPalette source;
    private final IPalette lookup;

    public IndexedSourceAdapter(IPalette source) {
        // Alpha sits in bits 24 to 31. An entry such as 0x80FF0000 has alpha 128 and marks the
        // palette as transparent, while 0xFFFF0000 does not. The loop stops at the first such
        // entry.
        boolean containsTransparency = false;
        for (int i : source.getArgb32Entries()) {
            if (((i >> 24) & 0xff) != 255) {
                containsTransparency = true;
                break;
            }
        }

        // 1 << 8 is 256 entries, so every index from 0 to 255 fits in a byte. Palettes of up to
        // 65536 entries fit in a short, and larger ones keep full ints.
        if (source.getEntriesCount() <= 1 << 8) {
            // With translucent entries the cache key is the whole ARGB value. Otherwise the masked
            // caches key on RGB alone.
            if (containsTransparency) {
                lookup = ByteTableCache.wrap(source);
            } else {
                lookup = new MaskedByteTableCache(source);
            }
        } else if (source.getEntriesCount() <= 1 << 16) {
            if (containsTransparency) {
                lookup = ShortTableCache.wrap(source);
            } else {
                lookup = new MaskedShortTableCache(source);
            }
        } else if (containsTransparency) {
            lookup = IntTableCache.wrap(source);
        } else {
            lookup = new MaskedIntTableCache(source);
        }

        this.source = source;
    }

    @Override
    public final int getEntriesCount() {
        return source.getEntriesCount();
    }

    @Override
    public final int[] getArgb32Entries() {
        return source.getArgb32Entries();
    }

    @Override
    public final Rgb[] getEntries() {
        return source.getEntries();
    }

    @Override
    public final boolean isCompact() {
        return source.isCompact();
    }

    @Override
    public final int getNearestColorIndex(int color) {
        // Only this call goes through the cache, because the cache's other methods would throw.
        return lookup.getNearestColorIndex(color);
    }

    @Override
    public final int getArgb32Color(int index) {
        return source.getArgb32Color(index);
    }

    /**
     * Holds the wrapped palette for the caches. Every palette method except getNearestColorIndex
     * throws NotImplementedException, so a cache cannot stand in for a full palette.
     */
    private static abstract class SourceDelegate implements IPalette {
        protected final IPalette source;

        protected SourceDelegate(IPalette source) {
            this.source = source;
        }

        //region NotImplemented
        @Override
        public final int getEntriesCount() {
            throw new NotImplementedException();
        }

        @Override
        public final int[] getArgb32Entries() {
            throw new NotImplementedException();
        }

        @Override
        public final Rgb[] getEntries() {
            throw new NotImplementedException();
        }

        @Override
        public final boolean isCompact() {
            throw new NotImplementedException();
        }

        @Override
        public final int getArgb32Color(int index) {
            throw new NotImplementedException();
        }
        //endregion
    }

    private static class MaskedByteTableCache extends SourceDelegate {
        private Dictionary<Integer, Byte> cache = new Dictionary<Integer, Byte>();

        public MaskedByteTableCache(IPalette source) {
            super(source);
        }

        @Override
        public int getNearestColorIndex(int color) {
            // Masking drops alpha. 0x00FF0000 and 0xFFFF0000 share the key 0x00FF0000, so the
            // index found for whichever comes first is returned for both.
            int key = color & 0x00FFFFFF;
            Byte[] values = {(byte) 0};
            // tryGetValue fills values[0] on a hit. On a miss the source is asked once and the
            // result is stored, so the cache grows by one entry for each distinct key.
            boolean found = cache.tryGetValue(key, values);
            byte value = values[0];
            if (!found) {
                value = (byte) source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            // The index is stored as a signed byte and masking restores the range 0 to 255. For
            // example, index 200 is held as -56 and returned as 200.
            return value & 0xFF;
        }
    }

    private static class ByteTableCache extends SourceDelegate {
        private final Dictionary<Integer, Byte> cache = new Dictionary<Integer, Byte>();

        public ByteTableCache(IPalette source) {
            super(source);
        }

        /**
         * If building the cache runs out of memory, the uncached source palette is returned
         * instead, so lookups still work without memoization.
         */
        public static IPalette wrap(IPalette source) {
            try {
                return new ByteTableCache(source);
            } catch (OutOfMemoryError ex) {
                return source;
            }
        }

        @Override
        public int getNearestColorIndex(int color) {
            int key = color;
            Byte[] values = {(byte) 0};
            boolean found = cache.tryGetValue(key, values);
            byte value = values[0];
            if (!found) {
                value = (byte) source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            return value & 0xFF;
        }
    }

    private static class MaskedShortTableCache extends SourceDelegate {
        private Dictionary<Integer, Short> cache = new Dictionary<Integer, Short>();

        public MaskedShortTableCache(IPalette source) {
            super(source);
        }

        @Override
        public int getNearestColorIndex(int color) {
            int key = color & 0x00FFFFFF;
            Short[] values = {(short) 0};
            boolean found = cache.tryGetValue(key, values);
            short value = values[0];
            if (!found) {
                value = (short) source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            // Uses the same signed storage as the byte cache: index 40000 is held as -25536, and
            // masking with 0xFFFF returns 40000.
            return value & 0xFFFF;
        }
    }

    private static class ShortTableCache extends SourceDelegate {
        private Dictionary<Integer, Short> cache = new Dictionary<Integer, Short>();

        public ShortTableCache(IPalette source) {
            super(source);
        }

        public static IPalette wrap(IPalette source) {
            try {
                return new ShortTableCache(source);
            } catch (OutOfMemoryError ex) {
                return source;
            }
        }

        @Override
        public int getNearestColorIndex(int color) {
            // Uses the full ARGB key, as chosen when the palette has translucent entries.
            int key = color;
            Short[] values = {(short) 0};
            boolean found = cache.tryGetValue(key, values);
            short value = values[0];
            if (!found) {
                value = (short) source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            return value & 0xFFFF;
        }
    }

    private static class MaskedIntTableCache extends SourceDelegate {
        private Dictionary<Integer, Integer> cache = new Dictionary<Integer, Integer>();

        public MaskedIntTableCache(IPalette source) {
            super(source);
        }

        @Override
        public int getNearestColorIndex(int color) {
            int key = color & 0x00FFFFFF;
            Integer[] values = {0};
            boolean found = cache.tryGetValue(key, values);
            int value = values[0];
            if (!found) {
                value = source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            // No masking is needed, because the index is stored at full int width.
            return value;
        }
    }

    private static class IntTableCache extends SourceDelegate {
        private Dictionary<Integer, Integer> cache = new Dictionary<Integer, Integer>();

        private IntTableCache(IPalette source) {
            super(source);
        }

        public static IPalette wrap(IPalette source) {
            try {
                return new IntTableCache(source);
            } catch (OutOfMemoryError ex) {
                return source;
            }
        }

        @Override
        public int getNearestColorIndex(int color) {
            int key = color;
            Integer[] values = {0};
            boolean found = cache.tryGetValue(key, values);
            int value = values[0];
            if (!found) {
                value = source.getNearestColorIndex(color);
                cache.addItem(key, value);
            }

            return value;
        }
    }
}
