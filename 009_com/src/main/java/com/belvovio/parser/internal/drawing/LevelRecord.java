/*
 * Record with type id 0x39 that reads one 32-bit integer into level and, when rendered, passes it
 * unchanged to the execution context as the arc direction.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;
import java.io.IOException;

public final class LevelRecord extends MetafileRecord {

    int level;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Only the 4 bytes at offset are read and dataSize is not consulted; render uses the
        // stored level, so parse must run first.
        level = BinaryReader.readInt32(content, offset);
    }

    @Override
    public int getTypeId() {
        return 0x39;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws ExecutionException2 {
        context.setArcDirection(level);
    }

}
