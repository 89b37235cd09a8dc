/*
 * Record type 93, otherwise identical to PathRecordBase in parsing and rendering.
 */
package com.belvovio.parser.internal.render.records;

public final class PathStrokeRecord extends PathRecordBase {

    @Override
    public int getRecordType() {
        return 93;
    }
}
