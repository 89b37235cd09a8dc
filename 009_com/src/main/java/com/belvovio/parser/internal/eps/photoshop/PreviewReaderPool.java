/*
 * Keeps reusable binary and text preview readers in two static pools, each guarded by its own lock
 * object. Acquiring pops a pooled reader under the lock, and otherwise constructs a new one after
 * leaving it. Releasing resets the reader before pushing it back, so the next borrower gets a
 * reader whose reset has already run.
 */
package com.belvovio.parser.internal.eps.photoshop;

import com.belvovio.parser.internal.core.graphics.imaging.tools.generic.ObjectPool;

/**
 * Pools preview readers so that their instances can be reused.
 */
public final class PreviewReaderPool {
    public static final ObjectPool<EpsBinaryParser> binaryPool = new ObjectPool<EpsBinaryParser>();
    public static final ObjectPool<EpsTextPreviewReader> textPool = new ObjectPool<EpsTextPreviewReader>();
    public static final Object binaryLock = new Object();
    public static final Object textLock = new Object();

    public static EpsBinaryParser acquireBinary() {
        synchronized (binaryLock) {
            // The size check and the pop happen under the same lock, so two threads cannot both
            // pop the last pooled reader.
            if (binaryPool.size() > 0) {
                return binaryPool.pop();
            }
        }
        return new EpsBinaryParser();
    }

    public static EpsTextPreviewReader acquireText() {
        synchronized (textLock) {
            if (textPool.size() > 0) {
                return textPool.pop();
            }
        }
        return new EpsTextPreviewReader();
    }

    public static void releaseBinary(EpsBinaryParser preview) {
        synchronized (binaryLock) {
            preview.reset();
            binaryPool.push(preview);
        }
    }

    public static void releaseText(EpsTextPreviewReader preview) {
        synchronized (textLock) {
            preview.reset();
            textPool.push(preview);
        }
    }
}
