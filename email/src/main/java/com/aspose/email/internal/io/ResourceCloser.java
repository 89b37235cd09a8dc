package com.aspose.email.internal.io;

/** Another name of {@link ClosableResource}. */
public interface ResourceCloser extends ClosableResource {
}
