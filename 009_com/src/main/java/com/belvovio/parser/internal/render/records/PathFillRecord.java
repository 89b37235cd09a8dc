/*
 * Record type 94; parsing and rendering come entirely from PathRecordBase.
 */
package com.belvovio.parser.internal.render.records;

public final class PathFillRecord extends PathRecordBase {

    @Override
    public int getRecordType() {
        return 94;
    }
}
