/*
 * Exception whose getName reports "URIError"; it passes the message unchanged to DomException2 and
 * adds no state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jserrors;

import com.belvovio.parser.internal.html.dom.DomException2;

/**
 * Encoding issues occured.
 */
public class UriErrorType extends DomException2 {

    /**
     * Creates a new DOMException.
     */
    public UriErrorType(String message) {
        super(message);
    }

    @Override
    public String getName() {
        return "URIError";
    }
}
