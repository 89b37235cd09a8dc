package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

final class ArgumentValidator {
    /**
     * Throws ArgumentNullException naming paramName when value is null, and otherwise does
     * nothing.
     */
    public static void requireNonNull(Object value, String paramName) {
        if (value == null) {
            throw new ArgumentNullException(paramName);
        }
    }
}
