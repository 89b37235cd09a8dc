package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.hg.TypeHelper;

/// <summary>
/// Collects traversal exceptions.
/// </summary>
class TraversalExceptionCollector {
    protected final TraversalExceptionsCallback callback;

    TraversalExceptionCollector(TraversalExceptionsCallback callback) {
        this.callback = callback;
        exceptions = new List<TraversalAsposeException>();
    }

    /// <summary>
    /// Adds an exception to the collection.
    /// </summary>
    ///
    /// <param name="exception">Exception to add.</param>
    final void addException(TraversalAsposeException exception) {
        exceptions.addItem(exception);
    }

    /// <summary>
    /// Finds a collected exception of the given kind.
    /// </summary>
    ///
    /// <param name="item">Exception-kind item to check.</param>
    ///
    /// <param name="type">Exception-kind type to check.</param>
    ///
    /// <returns>The matching exception, or null if none was collected.</returns>
    final TraversalAsposeException findException(int item, int type) {
        for (TraversalAsposeException e : exceptions) {
            TraversalAsposeException exception = TypeHelper.safeCast(e, TraversalAsposeException.class);

            if (exception != null && exception.getKind().getItem() == item && exception.getKind().getType() == type) {
                return exception;
            }
        }

        return null;
    }

    final boolean hasExceptions() {
        return exceptions.size() > 0;
    }

    /// <summary>
    /// Exceptions collection storage.
    /// </summary>
    protected final List<TraversalAsposeException> exceptions;
}
