/*
 * Base of the array codecs; its package-private constructor keeps every subclass in this package.
 */
package com.belvovio.parser.internal.arrayio;

import java.nio.ByteBuffer;

public abstract class ArraySaverLoader {
    ArraySaverLoader() {}

    public abstract void save(Object array, ByteBuffer buffer);
    public abstract void load(Object array, ByteBuffer buffer);
}
