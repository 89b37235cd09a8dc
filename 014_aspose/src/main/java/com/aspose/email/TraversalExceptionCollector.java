/*
 * Collects traversal exceptions in an insertion-ordered list and stores a callback in a protected
 * field. findException scans the list for a kind matching both item and type and returns the first
 * match, or null if none matches. hasExceptions reports whether anything was added.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.system.collections.generic.List;

class TraversalExceptionCollector {

    protected final TraversalExceptionsCallback callback;

    protected final List<TraversalAsposeException> exceptions;

    TraversalExceptionCollector(TraversalExceptionsCallback callback) {
        this.callback = callback;
        this.exceptions = new List<TraversalAsposeException>();
    }

    final void addException(TraversalAsposeException exception) {
        this.exceptions.addItem(exception);
    }

    /**
     * Duplicates are kept, so when several exceptions share a kind, only the earliest added one is
     * returned.
     */
    final TraversalAsposeException findException(int item, int type) {
        for (com.aspose.email.system.exceptions.Exception exception : this.exceptions) {
            TraversalAsposeException traversalException = TypeCast.safeCast(exception, TraversalAsposeException.class);
            if (traversalException != null) {
                if (traversalException.getKind().getItem() == item && traversalException.getKind().getType() == type) {
                    return traversalException;
                }
            }
        }
        return null;
    }

    final boolean hasExceptions() {
        return this.exceptions.size() > 0;
    }

}
