package com.belvovio.parser.internal.c.a.pd.internal.jserrors;

import com.belvovio.parser.internal.html.dom.DomException2;

/**
 * Invalid range required for an operation.
 */
public class RangeErrorType extends DomException2 {

    /**
     * Creates a new DOMException.
     */
    public RangeErrorType(String message) {
        super(message);
    }

    @Override
    public String getName() {
        // Name reported for this error. It matches the JavaScript RangeError type.
        return "RangeError";
    }
}
