/*
 * Keeps a static registry of RegionCache entries keyed by BoundsProvider identity. getOrCreate
 * returns an entry only when the lock hash equals the key's hash XOR lockToken's hash and the key
 * is not a TiledImage; otherwise it returns null. renderCached writes a buffer into the entry and
 * leaves it marked dirty. removeEntry drops a key's entry.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.BoundsProvider;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.core.graphics.imaging.tools.comparers.EqualityComparer;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.TiledImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class RenderCache {
    // keys are compared by reference
    private static final Dictionary<BoundsProvider, RegionCache> brushCache = new Dictionary<BoundsProvider, RegionCache>(new EqualityComparer() {
        public boolean isSameKey(BoundsProvider x, BoundsProvider y) {
            return x == y;
        }

        public int getKeyHash(BoundsProvider obj) {
            return 0;
        }

        @Override
        public boolean equalsT(Object x, Object y) {
            return isSameKey((BoundsProvider) x, (BoundsProvider) y);
        }

        @Override
        public int hashCodeT(Object obj) {
            return getKeyHash((BoundsProvider) obj);
        }
    });

    /**
     * Callers XOR this token's hash with the key's hash to produce the lockHash that getOrCreate
     * accepts.
     */
    public static final Object lockToken = new Object();

    public static RegionCache renderCached(RasterImage2 canvas, final Rectangle2 textureRect, final int[] pixels, final int lockHash) {
        RegionCache brush = getOrCreate(canvas, lockHash);

        // The brush is null when the hash does not match or the key is a TiledImage; in that case
        // nothing is written.
        if (brush != null) {
            // Dirty is cleared for the duration of the write, and the finally block sets it back
            // to true even if the write throws.
            brush.setDirty(false);
            try {
                brush.writeIntBuffer(textureRect, pixels);
            } finally {
                brush.setDirty(true);
            }
        }
        return brush;
    }

    public static RegionCache getOrCreate(BoundsProvider key, final int lockHash) {
        RegionCache brush = null;
        // Lookup and insertion happen under one lock, so concurrent callers for the same key get
        // the same entry.
        synchronized (brushCache) {
            if (lockHash == (key.hashCode() ^ lockToken.hashCode()) &&
                    !TypeHelper.IsInstance(key, TiledImage.class)) {
                if (brushCache.containsKey(key)) {
                    brush = brushCache.get_Item(key);
                } else {
                    brush = new RegionCache(key);
                    brushCache.addItem(key, brush);
                }
            }
        }
        return brush;
    }

    public static void removeEntry(BoundsProvider key) {
        synchronized (brushCache) {
            // Removal uses the same lock as getOrCreate.
            brushCache.removeItemByKey(key);
        }
    }
}
