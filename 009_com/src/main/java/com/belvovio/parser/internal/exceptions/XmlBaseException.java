/*
 * XML base exception; the no-arg constructor passes "" as its message, and getMessage just returns
 * the inherited message.
 */
package com.belvovio.parser.internal.exceptions;

public class XmlBaseException extends SystemException2
{
    public XmlBaseException()
    {
        super("");
    }

    public XmlBaseException(String message, SystemException3 inner)
    {
        super(message, inner);
    }

    public XmlBaseException(String message)
    {
        // Passes an explicit null cause alongside the message.
        super(message, null);
    }

    @Override
    public String getMessage()
    {
        return super.getMessage();
    }
}
