package com.aspose.email.internal.n;

import com.aspose.email.system.io.MemoryStream;

/** A growable in-memory stream under the name some callers use: see {@link MemoryStream}. */
public class BlockMemoryStream extends MemoryStream {

    public BlockMemoryStream(int capacity) {
        super(capacity);
    }
}
