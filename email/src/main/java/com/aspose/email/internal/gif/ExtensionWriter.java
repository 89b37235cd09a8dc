/*
 * Lets a parsed GIF block write itself back into a stream.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.system.io.Stream;

import java.io.IOException;

public interface ExtensionWriter {
    void write(Stream stream) throws IOException;
}
