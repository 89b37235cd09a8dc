package com.aspose.email.internal.io;

/** A resource that can be flushed and closed. */
public interface FlushableResource {
    void flush();

    void close();
}
