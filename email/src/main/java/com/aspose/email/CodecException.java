/*
 * Adds no state to AsposeException and forwards the message and cause it receives to the matching
 * AsposeException constructors.
 */
package com.aspose.email;

class CodecException extends AsposeException {
    private static final long serialVersionUID = 1L;

    CodecException()
    {
        super();
    }

    public CodecException(final String message)
    {
        super(message);
    }

    public CodecException(final String message, final Throwable inner)
    {
        super(message, inner);
    }
}
