/*
 * Passes collected traversal exceptions to the inherited callback, each with a header string built
 * from data and a PackedKey, and removes each exception once it is reported.
 */
package com.aspose.email;

class CallbackDispatcher extends TraversalExceptionCollector {
    private byte[] data;

    CallbackDispatcher(TraversalExceptionsCallback callback) {
        super(callback);
    }

    final void setData(byte[] value) {
        data = value;
    }

    final void invokeWithData(PackedKey packedKey) {
        String templateEncoded = data != null && packedKey != null ? MapiPropertyHelper.buildHeaderString(packedKey, data) : null;
        // Needs at least one collected exception. It reports the oldest one, then removes it.
        callback.invoke(exceptions.get_Item(0), templateEncoded);
        exceptions.removeAt(0);
    }

    final void invokeErrorWithData(TraversalAsposeException exception, PackedKey packedKey) {
        String templateEncoded = data != null && packedKey != null ? MapiPropertyHelper.buildHeaderString(packedKey, data) : null;
        callback.invoke(exception, templateEncoded);
        exceptions.removeItem(exception);
    }
}
