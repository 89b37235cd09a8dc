/*
 * Record with type id 0x68 that reads the leading fields of a pixel format descriptor and, when
 * rendered, tells the call context which pixel format to use. parse fills the descriptor made in
 * the constructor, so parse must run before render for pixelType to hold this record's value.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.structures.PixelFormatDescriptor;
import java.io.IOException;

public class HeaderRecord extends MetafileRecord {

    /**
     * Created once per record; each parse call overwrites its fields in place.
     */
    private PixelFormatDescriptor header;

    public HeaderRecord() {
        header = new PixelFormatDescriptor();
    }

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Fields are read back to back: a 2-byte size, a 2-byte version, 4-byte flags, then a
        // 1-byte pixel type, 9 bytes in all starting at offset.
        header.size = BinaryReader.readInt16(content, offset);
        offset += 2;
        header.version = BinaryReader.readInt16(content, offset);
        offset += 2;
        header.flags = BinaryReader.readInt32(content, offset);
        offset += 4;
        header.pixelType = BinaryReader.readByte(content, offset);
        offset += 1;
    }

    @Override
    public int getTypeId() {
        return 0x68;
    }

    // Picks the output pixel format from the pixel type.
    @Override
    public void render(ExecutionContext context, CallContext callContext, int token) throws ExecutionException2 {
        // Any pixel type other than these two leaves the call context's pixel format untouched.
        if (header.pixelType == PixelFormatDescriptor.TYPE_COLOR_INDEX) {
            callContext.setPixelFormat(198659);
        } else if (header.pixelType == PixelFormatDescriptor.TYPE_RGBA) {
            callContext.setPixelFormat(2498570);
        }
    }
}
