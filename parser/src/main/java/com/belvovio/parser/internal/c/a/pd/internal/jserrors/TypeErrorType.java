package com.belvovio.parser.internal.c.a.pd.internal.jserrors;

import com.belvovio.parser.internal.html.dom.DomException2;

/**
 * Inexact or wrong objects used.
 */
public class TypeErrorType extends DomException2 {


    /**
     * Creates a new DOMException.
     */
    public TypeErrorType(String message) {
        super(message);
    }

    @Override
    public String getName() {
        // Name reported for this error. It matches the JavaScript TypeError type.
        return "TypeError";
    }
}
