/*
 * Signals an argument outside its valid range, optionally carrying the parameter name and the
 * actual value; getMessage stacks the base message, the parameter line and the value line.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class ArgumentOutOfRangeException2 extends ArgumentException2
{
    public ArgumentOutOfRangeException2()
    {
        super("Specified argument was out of the range of valid values.");
    }
    public ArgumentOutOfRangeException2(String paramName)
    {
        super("Specified argument was out of the range of valid values.", paramName);
    }
    public ArgumentOutOfRangeException2(String message, Throwable inner)
    {
        super(message, inner);
    }
    // The parameter name comes first, the message second.
    public ArgumentOutOfRangeException2(String paramName, String message)
    {
        super(message, paramName);
    }
    public ArgumentOutOfRangeException2(String paramName, Object actualValue, String message)
    {
        super(message, paramName);
        this.actualValue = actualValue;
    }
    /**
     * Set only by the three-argument constructor; while it is null, getMessage adds nothing of its
     * own.
     */
    private Object actualValue;
    @Override
    public String getMessage()
    {
        if (this.actualValue == null)
        {
            return super.getMessage();
        }
        String text = InternalStrings.format("Actual value was {0}.", new Object[] { this.actualValue });
        if (super.getMessage() == null)
        {
            return text;
        }
        // super.getMessage already includes the parameter line, so message "Too big", param
        // "index" and value 5 give three lines ending with the actual-value line.
        return super.getMessage() + "\n" + text;
    }
}
