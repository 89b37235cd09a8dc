package com.aspose.email.internal.io;

/** Runs stream write callbacks: see {@link com.aspose.email.internal.streams.AsyncWriter}. */
public class AsyncWriter extends com.aspose.email.internal.streams.AsyncWriter {
}
