/*
 * Integer-typed Storage adding primitive int reads and writes, addressed by either an int or a
 * long index.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;

public interface IntBuffer extends Storage<Integer> {
    int getInt(int index);

    void setInt(int index, int value);

    public int getIntAt(long index);

    public void setIntAt(long index, int value);
}
