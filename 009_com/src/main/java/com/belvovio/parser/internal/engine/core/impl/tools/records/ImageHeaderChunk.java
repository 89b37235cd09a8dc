/*
 * An empty record whose only behavior is reporting type 28.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord;

public final class ImageHeaderChunk extends EmptyRecord {

    @Override
    public int getType()
    {
        return 28;
    }
}
