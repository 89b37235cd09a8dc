/*
 * Signals an ambiguous match, falling back to a fixed message when no text is given.
 */
package com.belvovio.parser.internal.exceptions;

public class AmbiguousMatchException2 extends SystemException2
{
    public AmbiguousMatchException2()
    {
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException2(String message)
    {
        super(message);
    }
}
