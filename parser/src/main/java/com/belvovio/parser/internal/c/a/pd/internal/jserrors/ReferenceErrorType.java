package com.belvovio.parser.internal.c.a.pd.internal.jserrors;

import com.belvovio.parser.internal.html.dom.DomException2;

/**
 * Reference not yet defined.
 */
public class ReferenceErrorType extends DomException2 {

    /**
     * Creates a new DOMException.
     */
    public ReferenceErrorType(String message) {
        super(message);
    }

    @Override
    public String getName() {
        // Name reported for this error. It matches the JavaScript ReferenceError type.
        return "ReferenceError";
    }
}
