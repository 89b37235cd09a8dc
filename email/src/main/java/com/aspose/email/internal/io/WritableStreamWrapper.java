package com.aspose.email.internal.io;

/** Another name of {@link FlushableResource}. */
public interface WritableStreamWrapper extends FlushableResource {
}
