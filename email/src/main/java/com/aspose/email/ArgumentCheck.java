package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Argument checks.
 */
final class ArgumentCheck {
    private ArgumentCheck() {
    }

    /** Throws an ArgumentNullException naming the parameter when the value is null. */
    static void notNull(Object value, String name) {
        if (value == null) {
            throw new ArgumentNullException(name);
        }
    }
}
