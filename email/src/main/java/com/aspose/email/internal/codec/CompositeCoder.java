package com.aspose.email.internal.codec;

/**
 * Combines state-change notification, an integer sink and array processing.
 */
public interface CompositeCoder extends StateListener, IntSink, ArrayProcessor {
}
