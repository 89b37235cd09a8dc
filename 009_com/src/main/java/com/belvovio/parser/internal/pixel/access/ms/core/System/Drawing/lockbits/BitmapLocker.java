/*
 * Lets one bitmap have at most one open lock at a time. lockBits picks a lock strategy for the
 * requested format, returns its BitmapData and stores the LockInfo. unlockBits later builds the
 * unlock strategy from that stored LockInfo and applies it. Both run under lockObject, so a lock
 * and an unlock on the same locker cannot interleave. Calls must alternate: a second lockBits
 * before unlockBits, or unlockBits without a lock, throws.
 */
package com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.Runtime.InteropServices.ExternalException;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Imaging.BitmapData;
import com.belvovio.parser.internal.pixel.access.ms.System.Drawing.Rectangle;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.lock.LockerFactory;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.unlock.UnlockerFactory;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.LockedImageSource;
import com.belvovio.parser.internal.pixel.access.ms.core.System.Drawing.lockbits.v2.PixelApplier;

/**
 * Provides method for accessing bitmap pixels data
 *
 */
public class BitmapLocker {
    /**
     * Monitor shared by lockBits and unlockBits; locked and lockInfo change only while it is held.
     */
    private final Object lockObject = new Object();

    private Bitmap bitmap;

    private LockInfo lockInfo;

    private Boolean locked = false;

    private LockerFactory lockerFactory = new LockerFactory();
    private UnlockerFactory unlockerFactory = new UnlockerFactory();

    /**
     * Initializes bitmap locker
     *
     * @param bitmap Bitmap.
     */
    public BitmapLocker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Locks bitmap and grants access to the bitmap pixels data
     *
     * @param rect   The region.
     * @param flags  The flags.
     * @param format The format.
     * @return Bitmap buffer
     */
    public BitmapData lockBits(Rectangle rect, int flags, int format, boolean performLock) {
        // performLock is only passed through to the strategy's lock call.
        synchronized (lockObject) {
            if (isLocked())
                throw new InvalidOperationException("Bitmap is already locked");

            LockInfo lockInfo = new LockInfo(rect.copy(), flags, format);
            LockedImageSource locker = this.createLockStrategy(this.bitmap, lockInfo);
            // markLocked and the lockInfo assignment come after lock returns. If the strategy
            // throws, the locker stays unlocked and keeps its previous LockInfo.
            BitmapData bitmapData = locker.lock(performLock);

            markLocked();

            this.lockInfo = lockInfo;

            return bitmapData;
        }
    }

    /**
     * The unlock strategy is built from the LockInfo stored by the latest lockBits together with
     * the given bitmapData.
     */
    public void unlockBits(BitmapData bitmapData) {
        if (bitmapData == null)
            throw new ArgumentException("Parameter is not valid");

        synchronized (lockObject) {
            if (!isLocked())
                throw new ExternalException("Image is not locked");

            PixelApplier pixelApplier = this.createUnlockStrategy(bitmapData);
            // If apply throws, markUnlocked is skipped and the bitmap stays locked.
            pixelApplier.apply();

            this.markUnlocked();
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    private void markLocked() {
        this.locked = true;
    }

    private void markUnlocked() {
        this.locked = false;
    }

    private LockedImageSource createLockStrategy(Bitmap bitmap, LockInfo lockInfo) {
        return lockerFactory.createLocker(bitmap, lockInfo);
    }

    private PixelApplier createUnlockStrategy(BitmapData bitmapData) {
        return unlockerFactory.createUnlocker(bitmap, lockInfo, bitmapData);
    }
}
