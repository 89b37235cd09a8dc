package com.aspose.email.internal.streamutil;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** Buffers streams in memory. */
public final class SaveRunner {
    private SaveRunner() {
    }

    /** The rest of the source (from its current position) in a new memory stream positioned at its start. */
    public static MemoryStream toMemoryStream(Stream source) {
        MemoryStream result = new MemoryStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = source.read(buffer, 0, buffer.length)) > 0) {
            result.write(buffer, 0, n);
        }
        result.setPosition(0L);
        return result;
    }
}
