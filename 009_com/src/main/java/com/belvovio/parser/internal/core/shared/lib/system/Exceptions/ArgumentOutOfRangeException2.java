/*
 * Out-of-range argument exception that can also record the offending value and adds it as the last
 * line of the message, after any parameter-name line.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Identifies specific cases of ArgumentException.
 */
public class ArgumentOutOfRangeException2 extends ArgumentException2 {
    /**
     * Only the three-argument constructor sets this; while it is null, no actual-value line is
     * added.
     */
    private Object actualValue;

    public ArgumentOutOfRangeException2() {
        super("Specified argument was out of the range of valid values.");
    }

    public ArgumentOutOfRangeException2(String paramName) {
        super("Specified argument was out of the range of valid values.", paramName);
    }

    /**
     * The order is (paramName, message), reversed from ArgumentException2's constructor.
     */
    public ArgumentOutOfRangeException2(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentOutOfRangeException2(String paramName, Object actualValue, String message) {
        super(message, paramName);
        this.actualValue = actualValue;
    }

    public ArgumentOutOfRangeException2(String message, Throwable inner) {
        super(message, inner);
    }

    @Override
    public String getMessage() {
        if (this.actualValue == null) {
            return super.getMessage();
        } else {
            String actualValueMessage = StringHelper.formatWithArgs("Actual value was {0}.", new Object[]{this.actualValue});
            // The parent's message already includes any parameter line; for example, paramName
            // "index" and value 7 give the message, the parameter line, then the actual-value
            // line. A null base message yields the value line alone.
            if (super.getMessage() == null) {
                return actualValueMessage;
            } else {
                return super.getMessage() + "\n" + actualValueMessage;
            }
        }
    }
}
