/*
 * Exposes a default key, taken directly from the stream allocator's storage mode.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.imaging.pixels.StreamAllocator;

public final class DefaultsKt {
    public static int getDefaultKey() {
        return StreamAllocator.getStorageMode();
    }
}
