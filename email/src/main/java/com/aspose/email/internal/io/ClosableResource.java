package com.aspose.email.internal.io;

/** A resource that can be closed. */
public interface ClosableResource {
    void close();
}
