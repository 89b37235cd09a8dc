/*
 * Passes stored traversal exceptions to the callback with a path. Each one is removed only after
 * its callback returns. invokeFirst needs a non-empty list.
 */
package com.aspose.email;

class TraversalExceptionDispatcher extends TraversalExceptionCollector {
    TraversalExceptionDispatcher(TraversalExceptionsCallback callback) {
        super(callback);
    }

    final void invokeFirst(String path) {
        this.callback.invoke(this.exceptions.get_Item(0), path);
        this.exceptions.removeAt(0);
    }

    final void invokeItem(TraversalAsposeException item, String path) {
        this.callback.invoke(item, path);
        this.exceptions.removeItem(item);
    }
}
