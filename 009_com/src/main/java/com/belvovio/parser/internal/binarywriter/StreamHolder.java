/*
 * Base class that keeps one fixed stream for subclasses to use.
 */
package com.belvovio.parser.internal.binarywriter;

import com.belvovio.parser.internal.io2.Stream;

public abstract class StreamHolder {
    protected final Stream stream;

    public StreamHolder(Stream stream) {
        this.stream = stream;
    }
}
