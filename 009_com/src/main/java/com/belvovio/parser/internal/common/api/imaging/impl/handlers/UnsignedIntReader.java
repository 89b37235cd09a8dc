/*
 * Reads one 32-bit field as an unsigned number into a ValueHolder<Long>. finish does nothing, so
 * the result lives only in the holder the caller supplied.
 */
package com.belvovio.parser.internal.common.api.imaging.impl.handlers;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.cmx.records.CmxRecordHandler;
import com.belvovio.parser.internal.io.ValueHolder;

public class UnsignedIntReader
    implements CmxRecordHandler<ValueHolder<Long>>
{

    @Override
    public final void finish(CmxReadContext context, ValueHolder<Long> result, int id)
    {
    }

    @Override
    public final void read(CmxReadContext context, ValueHolder<Long> result)
    {
        // widen the signed 32-bit value to its unsigned form
        result.setValue(context.getReader().readInt32() & 4294967295L);
    }

    @Override
    public final void read(CmxReadContext context, ValueHolder<Long> result, byte subType, int id)
    {
        if (subType == 1)
        {
            // The same mask as the plain path; for example, a read of -2 becomes 4294967294. Other
            // sub-types leave the holder untouched.
            result.setValue(context.getReader().readInt32() & 4294967295L);
        }
    }

}
