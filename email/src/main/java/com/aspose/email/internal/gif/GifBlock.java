package com.aspose.email.internal.gif;

import com.aspose.email.system.io.Stream;

/**
 * A block of a GIF file (an extension, a frame) that writes itself to a stream.
 */
public interface GifBlock
{
    void writeTo(Stream stream);
}
