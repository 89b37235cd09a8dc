/*
 * Record with type id 0x22 that reads one 32-bit integer into opacity and, when rendered, passes
 * that value as the argument of the execution context's restoreState call.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.io.BinaryReader;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.records.MetafileRecord;
import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;
import java.io.IOException;

public final class OpacityRecord extends MetafileRecord {

    int opacity;

    @Override
    public void parse(byte[] content, int offset, int dataSize) throws ExecutionException2, IOException {
        // Only the 4 bytes at offset are read and dataSize is ignored; render uses the stored
        // opacity, so parse must run first.
        opacity = BinaryReader.readInt32(content, offset);
    }

    @Override
    public int getTypeId() {
        return 0x22;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws ExecutionException2 {
        context.restoreState(opacity);
    }

}
