package com.aspose.email.internal.stream;

import com.aspose.email.internal.imaging2.DataBlock;

/** Hands out the data of a stream block by block. */
public interface BlockSource {
    /** The next block; its status is not 0 when it could not be read. */
    DataBlock readBlock();
}
