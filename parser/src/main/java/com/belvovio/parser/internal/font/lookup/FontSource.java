/*
 * Abstract origin of font bytes that can be opened and checked for existence.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.imaging.stream.ByteStream;

public abstract class FontSource {
    public abstract ByteStream openStream();

    public abstract boolean exists();
}
