/*
 * Float-typed Storage with int-indexed reads and writes plus a long-indexed read.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;

public interface FloatBuffer extends Storage<Float> {
    float getFloat(int index);
    void setFloat(int index, float value);
    float getFloatAt(long index);
}
