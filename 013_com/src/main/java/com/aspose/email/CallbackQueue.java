/*
 * Forwards traversal callbacks together with a path that is computed from the item only after
 * setKey supplies a key, and is null otherwise.
 */
package com.aspose.email;

class CallbackQueue extends zrr {
    private byte[] key;

    CallbackQueue(TraversalExceptionsCallback callback) {
        super(callback);
    }

    final void setKey(byte[] value) {
        key = value;
    }

    final void invokeCallback(zarl item) {
        String path = null;

        // The path stays null when no key is set or the item is null, so callbacks must accept
        // null.
        if (key != null && item != null) {
            path = zawx.b(item, key);
        }

        a.invoke(b.get_Item(0), path);
        b.removeAt(0);
    }

    final void invokeExceptionCallback(TraversalAsposeException exception, zarl item) {
        String path = null;
        if (key != null && item != null) {
            path = zawx.b(item, key);
        }
        a.invoke(exception, path);
        b.removeItem(exception);
    }
}
