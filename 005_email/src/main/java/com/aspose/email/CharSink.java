/*
 * Contract for a sink that takes char ranges, accepts a capacity and reports whether it is closed.
 */
package com.aspose.email;

interface CharSink {
    void setCapacity(int capacity);

    void writeChars(char[] data, int offset, int length);

    boolean isClosed();
}
