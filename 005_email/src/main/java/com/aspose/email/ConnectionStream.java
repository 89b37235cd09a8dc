/*
 * Contract for a connection wrapper over a Stream: reads and writes byte ranges, flushes, sets
 * timeouts, exposes the wrapped and base streams, reports connection state, verifies a value
 * through a callback and disposes.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

interface ConnectionStream {

    boolean verify(Object value, TwoArgHandler callback);

    void dispose();

    void writeFully(byte[] data, int offset, int length);

    boolean isConnected();

    int read(byte[] data, int offset, int length);

    void write(byte[] data, int offset, int length);

    void flush();

    void setStream(Stream value);

    Stream getStream();

    void setReadTimeout(int readTimeout);

    void setWriteTimeout(int writeTimeout);

    Stream getBaseStream();
}
