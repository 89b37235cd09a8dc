/*
 * Gathers traversal exceptions in the order they are added, alongside a callback. Callers can ask
 * whether any were recorded, or fetch the first one of a given kind.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class TraversalExceptionCollector
{
    protected final TraversalExceptionsCallback callback;
    protected final List<TraversalAsposeException> exceptions;

    TraversalExceptionCollector(final TraversalExceptionsCallback callback)
    {
        this.callback = callback;
        this.exceptions = new List<TraversalAsposeException>();
    }

    final void add(final TraversalAsposeException exception)
    {
        this.exceptions.addItem(exception);
    }

    final TraversalAsposeException findException(final int kindItem, final int kindType)
    {
        Iterator iterator = exceptions.iterator();
        while (iterator.hasNext())
        {
            // Items that don't cast to TraversalAsposeException are skipped, and the search goes
            // on.
            TraversalAsposeException traversalException = TypeCast.tryCast((com.aspose.email.system.exceptions.Exception) iterator.next(),
                    TraversalAsposeException.class);
            if (traversalException != null)
            {
                // Both the kind item and the kind type must match; the earliest match added wins,
                // and null means no match was found.
                if (traversalException.getKind().getItem() == kindItem && traversalException.getKind().getType() == kindType)
                {
                    return traversalException;
                }
            }
        }

        return null;
    }

    final boolean hasExceptions()
    {
        return this.exceptions.size() > 0;
    }
}
