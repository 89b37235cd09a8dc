/*
 * Throws ArgumentNullException, carrying the given parameter name, when the object is null;
 * otherwise it does nothing.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.exceptions.ArgumentNullException;

class NullChecks {
    public static void checkNotNull(Object obj, String paramName) {
        if (obj == null) {
            throw new ArgumentNullException(paramName);
        }
    }
}
