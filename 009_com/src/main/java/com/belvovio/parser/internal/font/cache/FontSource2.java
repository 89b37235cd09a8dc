/*
 * Supplies font data as a stream and reports whether it is available.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.io2.Stream;

public abstract class FontSource2 {
    public abstract Stream openStream();
    public abstract boolean isAvailable();
}
