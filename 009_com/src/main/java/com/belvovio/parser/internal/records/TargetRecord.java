/*
 * Holds one AffineMatrix target by reference; the getter returns whatever object, or null, the
 * setter last received.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.drawing2.AffineMatrix;

public class TargetRecord extends AbstractRecord
{
    public TargetRecord(Record flags)
    {
        super(flags);
    }

    private AffineMatrix target;

    public final AffineMatrix getTarget()
    {
        return target;
    }

    public final void setTarget(AffineMatrix value)
    {
        target = value;
    }
}
