package com.aspose.email;

class EmailException extends AsposeException
{
    /** The serial version uid. */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructs a EmailException with no further information.
     */
    EmailException()
    {
    }
    
    /**
     * Constructs a EmailException with a message for further
     * information.
     * @param s A message describing the error that occurred.
     */
    public EmailException(String s)
    {
        super(s);
    }
    
    /**
     * Constructs a EmailException with message and internal exception.
     * @param message A message describing the error that occurred.
     * @param inner Inner exception.
     */
    public EmailException(String message, Throwable inner)
    {
        super(message, inner);
        
    }
}
