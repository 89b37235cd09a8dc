package com.aspose.email;

/**
 * Invoker class of TraversalExceptionsCallback
 */
class CallbackInvoker extends TraversalExceptionCollector {
    private byte[] payload;

    CallbackInvoker(TraversalExceptionsCallback callback) {
        super(callback);
    }

    /**
     * Sets payload to process
     */
    final void setPayload(byte[] value) {
        payload = value;
    }

    /**
     * Request to invoke Callback with first exception in collection
     * applying payload to it.
     */
    final void invokeNext(PackedKey key) {
        String payloadString = (payload != null && key != null) ? MapiPropertyUtils.wrapWithChecksumAsString(key, payload) : null;
        callback.invoke(exceptions.get_Item(0), payloadString);
        exceptions.removeAt(0);
    }

    /**
     * Request to invoke Callback for specified exception
     * applying payload to it.
     */
    final void invokeFor(TraversalAsposeException exception, PackedKey key) {
        String payloadString = (payload != null && key != null) ? MapiPropertyUtils.wrapWithChecksumAsString(key, payload) : null;
        callback.invoke(exception, payloadString);
        exceptions.removeItem(exception);
    }
}
