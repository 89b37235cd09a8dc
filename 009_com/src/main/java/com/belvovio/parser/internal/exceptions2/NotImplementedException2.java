/*
 * Marks an operation left unimplemented, with either a default message or one supplied by the
 * caller.
 */
package com.belvovio.parser.internal.exceptions2;

public class NotImplementedException2 extends SystemException2 {
    public NotImplementedException2() {
        super("The method or operation is not implemented");
    }

    public NotImplementedException2(String message) {
        super(message);
    }
}
