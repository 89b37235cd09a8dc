/*
 * Argument-error exception on SystemException2 that can carry the name of the offending parameter
 * and add it to the message as a second line.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Exception that is thrown when an invalid argument was passed.
 */
public class ArgumentException2 extends SystemException2 {
    /**
     * Only the (message, paramName) constructor sets this, so with the other constructors it stays
     * null.
     */
    private String paramName;

    public ArgumentException2() {
        super("Value does not fall within the expected range.");
    }

    public ArgumentException2(String message) {
        super(message);
    }

    public ArgumentException2(String message, Throwable inner) {
        super(message, inner);
    }

    public ArgumentException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    @Override
    public String getMessage() {
        // A null or empty paramName leaves the message as it is; for example, message "Bad" with
        // paramName "size" gives "Bad", a newline, then the formatted parameter line.
        if (this.paramName != null && this.paramName.length() > 0) {
            return super.getMessage() + "\n" + StringHelper.formatWithArgs("Parameter name: {0}", new Object[]{this.paramName});
        } else {
            return super.getMessage();
        }
    }
}
