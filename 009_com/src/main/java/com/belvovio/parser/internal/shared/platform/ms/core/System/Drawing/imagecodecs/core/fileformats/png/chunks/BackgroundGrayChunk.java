/*
 * Builds the body of a PNG chunk holding one gray sample; PngChunk.writeTo then adds the length
 * and CRC around it.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;

public class BackgroundGrayChunk extends ImageChunk {
    private int gray;

    public void setGray(int gray) {
        this.gray = gray;
    }

    @Override
    protected byte[] buildBody() {
        // Four bytes of chunk type plus a two-byte big-endian gray value, so the written length
        // field is 2.
        byte[] buffer = new byte[6];

        BigEndianConverter.writeUInt32(0x624b4744L, buffer, 0);
        BigEndianConverter.writeUInt16(this.gray, buffer, 4);

        return buffer;
    }
}
