package com.aspose.email;

/// <summary>
///     Collects exceptions that are thrown during data reading and reports them
///     to the traversal callback.
/// </summary>
class OlmTraversalExceptionCollector extends TraversalExceptionCollector {
    /// <summary>
    ///     Initializes a new instance of the <see cref="OlmTraversalExceptionCollector" /> class.
    /// </summary>
    /// <param name="callback">Exception callback to invoke on every exception recorded.</param>
    OlmTraversalExceptionCollector(final TraversalExceptionsCallback callback) {
        super(callback);

    }

    /// <summary>
    ///     Invokes callback for the first collected exception and removes it.
    /// </summary>
    /// <param name="entryName">Name of the entry.</param>
    final void invokeFirst(final String entryName) {
        callback.invoke(exceptions.get_Item(0),
                entryName);
        exceptions.removeAt(0);
    }

    /// <summary>
    ///     Invokes callback for the specified exception and removes it.
    /// </summary>
    /// <param name="exception">Exception to invoke and remove.</param>
    /// <param name="entryName">Name of the entry.</param>
    final void invokeAndRemove(final TraversalAsposeException exception,
                               final String entryName) {
        callback.invoke(exception, entryName);
        exceptions.removeItem(exception);
    }
}
