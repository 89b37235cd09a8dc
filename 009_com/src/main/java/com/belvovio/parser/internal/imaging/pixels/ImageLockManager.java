/*
 * Tracks outstanding locks per raster image in a static map, storing a packed count and hash for
 * each image. addLock raises the count and records the caller's hash. loadPixels then loads pixels
 * only when exactly one lock is held and its hash matches this manager's hash XOR the image's
 * hash. Whether or not it loads, loadPixels always releases one lock afterwards. Each loadPixels
 * is therefore meant to follow one addLock.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.formats.PixelFormats;
import com.belvovio.parser.internal.core.graphics.imaging.tools.lookup.ObjectLongMap;

public final class ImageLockManager {
    /**
     * Maps each image to a long holding its lock count in the high half and its last lock hash in
     * the low half.
     */
    private final static ObjectLongMap<RasterImage2> lockCounts = new ObjectLongMap<RasterImage2>();
    /**
     * Every read or write of lockCounts happens while holding this object.
     */
    private final static Object lockObject = new Object();
    private final static ImageLockManager instance = new ImageLockManager();

    public static ImageLockManager getInstance() {
        return instance;
    }

    public final void addLock(RasterImage2 image, final int lockHash) {
        synchronized (lockObject) {
            // An image with no entry starts from zero, so its first addLock yields a count of 1.
            long value = 0;
            if (lockCounts.containsKey(image)) {
                value = lockCounts.get(image);
            }

            int lockCount = PackedCounter.getCount(value);
            value = PackedCounter.withCount(value, lockCount + 1);
            // The stored hash is replaced, not combined, so the most recent addLock decides the
            // hash.
            value = PackedCounter.withHash(value, lockHash);
            lockCounts.put(image, value);
        }
    }

    public final void loadPixels(RasterImage2 image, Rectangle2 bounds, PixelSink destination) {
        boolean needsCaching;
        synchronized (lockObject) {
            // The decision is made under the lock, but the load itself runs outside it, so a slow
            // load does not block other images.
            needsCaching = lockCounts.containsKey(image);
            if (needsCaching) {
                long value = lockCounts.get(image);
                int lockCount = PackedCounter.getCount(value);
                int lockHash = PackedCounter.getHash(value);
                // Two outstanding addLock calls give a count of 2, so nothing is loaded even when
                // the hash matches.
                needsCaching = lockCount == 1 && lockHash == (instance.hashCode() ^ image.hashCode());
            }
        }

        try {
            if (needsCaching) {
                int format = PixelFormats.getFormatKind(image);
                LicenseType licenseType = License2.getLicenseType();
                // A CachingSink is used when the format kind is 1, or when it is 0 under an
                // evaluation license. In every other case a DelegatingWriter wraps the
                // destination.
                PixelSink target = (((format == 0 && licenseType == LicenseType.Evaluation) || format == 1) ? new CachingSink(image, destination) : new DelegatingWriter(destination));

                // A copy of the bounds is passed, so the caller's rectangle object is not handed
                // to the load.
                image.loadPixels(bounds.copy(), target);
            }
        } finally {
            // Runs even when the load throws or was skipped, so one lock is always released per
            // call.
            synchronized (lockObject) {
                if (lockCounts.containsKey(image)) {
                    long value = lockCounts.get(image);
                    int lockCount = PackedCounter.getCount(value) - 1;
                    // When the count reaches zero the entry is removed, so the next addLock starts
                    // from a clean count and hash.
                    if (lockCount == 0) {
                        lockCounts.remove(image);
                    } else {
                        value = PackedCounter.withCount(value, lockCount);
                        lockCounts.put(image, value);
                    }
                }
            }
        }
    }

    /**
     * Packs a lock count (high 32 bits) and a lock hash (low 32 bits) into one long.
     */
    static final class PackedCounter {
        static int getCount(long value) {
            // The unsigned shift stops the count from sign-extending. For example,
            // 0x00000002FFFFFFFF reads back as count 2.
            return (int) (value >>> 32);
        }

        static int getHash(long value) {
            // The narrowing cast keeps only the low 32 bits, so a stored hash of -1 reads back as
            // -1.
            return (int) value;
        }

        static long withCount(long current, int value) {
            // Masks the current value down to its low 32 bits first, so the hash is kept while the
            // count is replaced.
            return (current & 0xFFFFFFFFL) | (((long) value) << 32);
        }

        static long withHash(long current, int value) {
            // Masking the new hash stops a negative value from sign-extending into the count.
            // Without the mask, a hash of -1 would overwrite the count with all ones.
            return (current & 0xFFFFFFFF00000000L) | (((long) value) & 0xFFFFFFFFL);
        }
    }

    /**
     * Writes each block into the image's render cache entry, then forwards the same block
     * unchanged to the wrapped sink.
     */
    static class CachingSink implements PixelSink {
        private final PixelSink target;
        private final RasterImage2 image;

        public CachingSink(RasterImage2 image, PixelSink target) {
            this.target = target;
            this.image = image;
        }

        @Override
        public void process(final Rectangle2 bounds, final int[] pixels, Point2 start, Point2 end) {
            // Uses the same hash formula that RenderCache.getOrCreate checks, so the lookup
            // matches this image.
            int lockHash = image.hashCode() ^ RenderCache.lockToken.hashCode();
            RenderCache.getOrCreate(image, lockHash).writeIntPixels(bounds, pixels);
            target.process(bounds, pixels, start, end);
        }
    }
}
