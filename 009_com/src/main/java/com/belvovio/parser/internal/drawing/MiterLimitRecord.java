/*
 * Record with type id 0x3a that reads one 32-bit integer into value and, when rendered, passes it
 * unchanged to the execution context as the miter limit.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;
import java.io.IOException;

public final class MiterLimitRecord extends MetafileRecord {

    int value;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Only the 4 bytes at offset are read and dataSize is not consulted; render uses the
        // stored value, so parse must run first.
        value = BinaryReader.readInt32(content, offset);
    }

    @Override
    public int getTypeId() {
        return 0x3a;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws ExecutionException2 {
        context.setMiterLimit(value);
    }
}
