/*
 * Decodes stream bytes into a buffer and reports the per-block and total byte sizes.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.buffer.ByteBuffer2;

public interface BlockCodec {

    int getBlockBytes();

    ByteBuffer2 decode(byte[] streamBytes);

    long getTotalBytes();
}
