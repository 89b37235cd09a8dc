/*
 * Signals a failed cryptographic operation; besides plain and chained messages, one constructor
 * fills a single argument into a format template.
 */
package com.belvovio.parser.internal.exceptions;

import com.belvovio.parser.internal.conversion.InternalStrings;

public class CryptographicException2 extends SystemException2
{
    public CryptographicException2()
    {
        super("Error occurred during a cryptographic operation.");
    }
    
    public CryptographicException2(String message)
    {
        super(message);
    }

    public CryptographicException2(String message, Throwable inner)
    {
        super(message, inner);
    }
    
    /**
     * The arg is placed into placeholder {0} of format through InternalStrings.format before
     * reaching the superclass.
     */
    public CryptographicException2(String format, String arg)
    {
        super(InternalStrings.format(format, new Object[] { arg }));
    }
}
