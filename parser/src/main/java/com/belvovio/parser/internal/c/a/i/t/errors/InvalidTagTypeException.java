/*
 * Unchecked exception thrown by the validateType methods when a stream's signature does not match.
 */
package com.belvovio.parser.internal.c.a.i.t.errors;

@SuppressWarnings("serial")
public class InvalidTagTypeException extends RuntimeException {
	
	public InvalidTagTypeException() {
        super();
    }
	
	public InvalidTagTypeException(String message) {
        super(message);
    }
}
