/*
 * Holds a WrappedStream that package code sets directly and getStream returns.
 */
package com.aspose.email;


class StreamHolder {
    public final WrappedStream getStream() {
        return stream;
    }

    WrappedStream stream;
}
