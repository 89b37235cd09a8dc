/*
 * Base of the geometry exception types here, built on BaseException, with an optional message
 * passed to the parent.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class GeometryException extends BaseException {
    public GeometryException() {
    }

    public GeometryException(String message) {
        super(message);
    }
}
