/*
 * Guards one bitmap so that only one locked region exists at a time, pairing a reader chosen at
 * lock time with a writer chosen at unlock time. lockBits builds a FrameInfo from the area, asks
 * ReaderFactory for a converter and returns its LockedBitmap. unlockBits asks WriterFactory for a
 * writer built from the frame stored by lockBits, then releases it. Both methods hold lockObject,
 * so a second lock fails until an unlock, and an unlock without a prior lock fails.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecore;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.Rectangle2;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.shared.lib.imaging.core.Exceptions.Runtime.InteropServices.ExternalComponentException;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.ColorSpaceSource;
import com.belvovio.parser.internal.c.a.i.t.imageconvert.Releasable;
import com.belvovio.parser.internal.c.a.i.t.readfactory.ReaderFactory;
import com.belvovio.parser.internal.c.a.i.t.writefactory.WriterFactory;

/**
 * Lock/unlock mechanism for image bitmaps with reader/writer factory support.
 */
public class ImageLocker {
    private Bitmap bitmap;
    private FrameInfo currentFrame;
    private ReaderFactory readerFactory;
    private WriterFactory writerFactory;
    private final Object lockObject = new Object();
    /**
     * Boxed flag set to false in the constructor and changed only while lockObject is held.
     */
    private Boolean locked;

    public ImageLocker(Bitmap image) {
        this.locked = false;
        this.readerFactory = new ReaderFactory();
        this.writerFactory = new WriterFactory();
        this.bitmap = image;
    }

    public LockedBitmap lockBits(Rectangle2 area, int width, int height, boolean writeOnly) {
        LockedBitmap result;

        synchronized (lockObject) {
            if (isLocked()) {
                throw new InvalidOperationException2("Bitmap is already locked");
            }

            FrameInfo frame = new FrameInfo(area.copy(), width, height);
            result = createReader(this.bitmap, frame).getColorSpace2(writeOnly);
            // The state is marked only after the reader returns, so if the factory or
            // getColorSpace2 throws, the locker stays unlocked and currentFrame keeps its old
            // value.
            markLocked();
            currentFrame = frame;
        }

        return result;
    }

    public void unlockBits(LockedBitmap locked) {
        if (locked == null) {
            throw new ArgumentException2("Parameter is not valid");
        }

        synchronized (lockObject) {
            if (!isLocked()) {
                throw new ExternalComponentException("Image is not locked");
            }

            // The writer is built from currentFrame, the frame of the last lockBits; the flag is
            // cleared only after release returns, so a failing release leaves the bitmap locked.
            createWriter(locked).release();
            markUnlocked();
        }
    }

    public boolean isLocked() {
        return locked;
    }

    private void markLocked() {
        locked = true;
    }

    private void markUnlocked() {
        locked = false;
    }

    private Releasable createWriter(LockedBitmap locked) {
        return writerFactory.createWriter(this.bitmap, this.currentFrame, locked);
    }

    private ColorSpaceSource createReader(Bitmap image, FrameInfo frameInfo) {
        return readerFactory.createReader(image, frameInfo);
    }
}
