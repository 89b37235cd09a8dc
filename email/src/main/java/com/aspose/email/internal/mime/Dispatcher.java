/*
 * Holds a shared source reference and a snapshot handler. The copy constructor shares the source
 * but gives the new object its own handler copy. writeTo checks only that a dispatcher is given
 * before running the callback on the array.
 */
package com.aspose.email.internal.mime;

import com.aspose.email.internal.ah.StateCallback;
import com.aspose.email.internal.context.ContextSnapshot;
import com.aspose.email.internal.convert.ContextData;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class Dispatcher implements IDisposable
{
    private ContextData source;
    private boolean isCopy;
    private ContextSnapshot handler;

    public Dispatcher()
    {
    }

    /**
     * Sets isCopy on the new object. The source field is shared with values, while handler gets
     * its own copy so the two objects do not share one snapshot. A null values throws
     * NullPointerException.
     */
    public Dispatcher(Dispatcher values)
    {
        isCopy = true;
        source = values.source;
        if (values.handler != null)
        {
            handler = values.handler.copy();
        }
    }

    /**
     * values is only checked for null, and a null values throws before codes runs; a null codes
     * throws NullPointerException after that check.
     */
    public static void writeTo(Dispatcher values, StateCallback codes, Object array)
    {
        if (values == null)
        {
            throw new InvalidOperationException(StringDecoder.decrypt(""));
        }
        codes.invoke(array);
    }

    @Override
    public void dispose()
    {
    }
}
