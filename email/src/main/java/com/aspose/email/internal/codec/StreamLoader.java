package com.aspose.email.internal.codec;

/**
 * Loads reference-counted streams from a source stream and releases them.
 */
public interface StreamLoader {

    com.aspose.email.internal.imagedata.RefCountedStream load(com.aspose.email.system.io.Stream source, boolean parameter);

    /**
     * Overload without the boolean parameter.
     */
    com.aspose.email.internal.imagedata.RefCountedStream load(com.aspose.email.system.io.Stream source);

    /**
     * Takes a RefCountedStream as returned by either load overload.
     */
    void release(com.aspose.email.internal.imagedata.RefCountedStream loaded);
}
