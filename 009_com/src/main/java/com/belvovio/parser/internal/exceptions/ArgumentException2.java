/*
 * Signals a bad argument and can carry the offending parameter's name, which getMessage adds to
 * the base message as a second line.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class ArgumentException2 extends SystemException2
{
    /**
     * Null unless a two- or three-argument constructor with a param name set it; a null or empty
     * value leaves getMessage unchanged.
     */
    private String paramName;

    public ArgumentException2()
    {
        super("Value does not fall within the expected range.");
    }

    public ArgumentException2(String message)
    {
        super(message);
    }

    public ArgumentException2(String message, Throwable inner)
    {
        super(message, inner);
    }

    public ArgumentException2(String message, String param)
    {
        super(message);

        this.paramName = param;
    }

    public ArgumentException2(String message, String param, Throwable inner)
    {
        super(message, inner);

        this.paramName = param;
    }


    @Override
    public String getMessage()
    {
        // Example: message "Bad" with param "count" yields "Bad", then a newline and the formatted
        // parameter-name line with count filled in.
        if (this.paramName != null && this.paramName.length() > 0)
        {
            return super.getMessage() + "\n" + InternalStrings.format("Parameter name: {0}", new Object[] { this.paramName });
        }
        else
        {
            return super.getMessage();
        }
    }

    public String getParamName()
    {
        return this.paramName;
    }
}
