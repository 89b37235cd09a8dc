/*
 * Carries one lock request, which the lock and unlock factories switch on: the region, the access
 * flags tested by strategies and the requested pixel format, with no setters.
 */
package com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits;

import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Rectangle;

/**
 * Class encapsulating region lock data: region boundaries, flags and requested format
 *
 */
public class LockInfo {
    private Rectangle region;
    private int flags;
    private int pixelFormat;

    /**
     * Package-private, so only classes in this package, such as BitmapLocker, create instances.
     */
    LockInfo(Rectangle region, int flags, int pixelFormat) {
        this.region = region;
        this.flags = flags;
        this.pixelFormat = pixelFormat;
    }

    public Rectangle getRegion() {
        return this.region;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getPixelFormat() {
        return this.pixelFormat;
    }
}
