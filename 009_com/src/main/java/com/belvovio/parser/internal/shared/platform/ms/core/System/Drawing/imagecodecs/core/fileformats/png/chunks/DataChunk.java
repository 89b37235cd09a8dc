/*
 * Builds a PNG chunk body from the chunk type followed by an arbitrary byte payload; DeflateOutput
 * uses it for compressed image data.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.BigEndianConverter;

public class DataChunk extends PngChunk {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    protected byte[] buildBody() {
        final byte[] typeBytes = new byte[4];

        BigEndianConverter.writeUInt32(0x49444154L, typeBytes, 0);

        MemoryStream stream = new MemoryStream();

        stream.write(typeBytes, 0, typeBytes.length);
        // setData must be called first, since a null payload fails on its length; an empty array
        // yields a data length of 0.
        stream.write(this.data, 0, this.data.length);

        return stream.toArray();
    }
}
