/*
 * A SingleArcSegmentBase with type code 84 whose isLongForm answers false, the reverse of
 * OpaqueTextRecord.
 */
package com.belvovio.parser.internal.metafile.records;

public final class TransparentTextRecord extends SingleArcSegmentBase
{
    @Override
    protected boolean isLongForm() {
        return false;
    }
    
    @Override
    public int getType() {
        return 84;
    }
}
