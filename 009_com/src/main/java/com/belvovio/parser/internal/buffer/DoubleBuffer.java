/*
 * Double-typed Storage that reads and writes single values by a long position.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.storage.Storage;

public interface DoubleBuffer extends Storage<Double> {
    double getDoubleAt(long position);
    void setDoubleAt(long position, double value);
}
