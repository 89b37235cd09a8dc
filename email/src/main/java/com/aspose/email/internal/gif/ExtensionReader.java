/*
 * Pairs a check for whether a stream holds a given GIF block with a parser that returns that block
 * as a writable object.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.StreamContainer;

import java.io.IOException;

public interface ExtensionReader {
    boolean canRead(StreamContainer streamContainer);

    ExtensionWriter read(StreamContainer stream, Palette palette) throws IOException;
}
