/*
 * Argument helpers: requireNonNull throws ArgumentNullException with the given message on null,
 * else returns its argument; safeLength treats a null array as length 0.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class Preconditions {
    static <T> T requireNonNull(T reference, String messageTemplate) {
        if (reference == null) {
            throw new ArgumentNullException(messageTemplate);
        }

        return reference;
    }

    public static int safeLength(byte[] array) {
        if (array == null) {
            return 0;
        }

        return array.length;
    }
}
