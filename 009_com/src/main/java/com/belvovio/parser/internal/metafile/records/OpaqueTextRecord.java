/*
 * A SingleArcSegmentBase with type code 84 whose isLongForm answers true.
 */
package com.belvovio.parser.internal.metafile.records;

public final class OpaqueTextRecord extends SingleArcSegmentBase
{
    @Override
    protected boolean isLongForm() {
        return true;
    }
    
    @Override
    public int getType() {
        return 84;
    }
}
