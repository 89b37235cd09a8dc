/*
 * Two argument helpers: one throws ArgumentNullException with the given message when a value is
 * null, and one treats a null byte array as length zero.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ArgumentGuard {
    static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new ArgumentNullException(message);
        }

        return obj;
    }

    public static int lengthOf(byte[] buffer) {
        return buffer == null ? 0 : buffer.length;
    }
}
