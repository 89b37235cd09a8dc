/*
 * Builds a PNG chunk body made of only the four type bytes, so writeTo emits a data length of 0
 * and then the CRC.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;

public class EndChunk extends PngChunk {
    @Override
    protected byte[] buildBody() {
        final byte[] buffer = new byte[4];

        BigEndianConverter.writeUInt32(0x49454e44L, buffer, 0);

        return buffer;
    }
}
