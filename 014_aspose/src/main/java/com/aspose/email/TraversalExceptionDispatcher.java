/*
 * Passes exceptions gathered by the collector base class to its callback. Each one goes with a
 * header built from the stored data and the item, or null when either is missing. An exception is
 * removed from the list once it has been passed on.
 */
package com.aspose.email;

class TraversalExceptionDispatcher extends TraversalExceptionCollector {
    TraversalExceptionDispatcher(TraversalExceptionsCallback callback) {
        super(callback);
    }

    private byte[] data;

    final void setData(byte[] value) {
        data = value;
    }

    /**
     * Reports the oldest queued exception, at index 0, so at least one must be queued.
     */
    final void dispatchNext(TraversalItem item) {
        String header = (data != null) && item != null ? PropertyCodec.buildHeaderString(item, data) : null;
        callback.invoke(exceptions.get_Item(0), header);
        exceptions.removeAt(0);
    }

    /**
     * Removes the given exception by value, wherever it sits in the list.
     */
    final void dispatchError(TraversalAsposeException exception, TraversalItem item) {
        String header = (data != null) && item != null ? PropertyCodec.buildHeaderString(item, data) : null;
        callback.invoke(exception, header);
        exceptions.removeItem(exception);
    }
}
