/*
 * Buffer over a Stream with reads, writes, skipping, flushing, capacity control, attaching,
 * resetting and an end-of-stream check. tryAcquire takes a lock object, a timeout flag, a delay
 * and an abort handler.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface StreamBuffer {
    boolean tryAcquire(Object lockObject, boolean timeout, int lockDelay, VoidDelegate abortHandler);

    void reset();

    void write(byte[] buffer, int offset, int length);

    int read(byte[] buffer, int offset, int length);

    boolean isEndOfStream();

    void flush();

    Stream getStream();

    void writeBytes(byte[] buffer, int offset, int length);

    void attach(Stream stream);

    void skip(int length);

    void setCapacity(int capacity);

}
