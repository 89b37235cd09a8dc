package com.belvovio.parser.internal.c.a.pd.internal.jserrors;

import com.belvovio.parser.internal.html.dom.DomException2;

/**
 * Raised when eval() is abused.
 */
public class EvalErrorType extends DomException2 {

    /**
     * Creates a new DOMException.
     */
    public EvalErrorType(String message) {
        super(message);
    }

    @Override
    public String getName() {
        // Name reported for this error. It matches the JavaScript EvalError type.
        return "EvalError";
    }
}
