/*
 * Reports collected traversal exceptions through the inherited callback together with a path, then
 * removes each reported exception from the inherited list.
 */
package com.aspose.email;

class TraversalExceptionNotifier extends TraversalExceptionCollector {
    TraversalExceptionNotifier(TraversalExceptionsCallback callback) {
        super(callback);
    }

    final void notifyFirst(String path) {
        callback.invoke(exceptions.get_Item(0), path);
        exceptions.removeAt(0);
    }

    final void notifyItem(TraversalAsposeException e, String path) {
        callback.invoke(e, path);
        exceptions.removeItem(e);
    }
}
