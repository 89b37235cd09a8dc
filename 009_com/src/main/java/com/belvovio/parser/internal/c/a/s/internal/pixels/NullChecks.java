/*
 * Throws ArgumentNullException carrying the given argument name when the object is null, and
 * otherwise returns with no effect.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.exceptions2.ArgumentNullException;

class NullChecks {
    public static void checkNotNull(Object obj, String argumentName) {
        if (obj == null) {
            throw new ArgumentNullException(argumentName);
        }
    }
}
