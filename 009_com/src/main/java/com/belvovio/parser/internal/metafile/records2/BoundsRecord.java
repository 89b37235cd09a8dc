/*
 * Base for records whose body is a single rectangle: read decodes it with ByteCodec, getSize
 * reports its fixed 16 bytes, and writeTo encodes it back and returns the offset just past it.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import java.awt.Rectangle;
import java.io.IOException;

public abstract class BoundsRecord extends BaseRecord {
    /**
     * Set by read; writeTo hands it to ByteCodec unchanged, so it must be read or assigned before
     * writing.
     */
    protected Rectangle bounds;

    @Override
    public void read(byte[] pBuffer, int pOffset, int pSize) throws FormatException2, IOException {
        bounds = ByteCodec.readRect(pBuffer, pOffset);
        pOffset += 16;
    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public int writeTo(byte[] pData, int pOffset) {
        ByteCodec.writeRect(pData, pOffset, bounds);
        pOffset += 16;
        return pOffset;
    }
}
