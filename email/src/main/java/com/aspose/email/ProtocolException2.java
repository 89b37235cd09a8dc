package com.aspose.email;

class ProtocolException2 extends AsposeException {

    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the ProtocolException2 class.
     */
    ProtocolException2() {
    }

    /**
     * Initializes a new instance of the ProtocolException2 class with a specified error message providing additional
     * information about the exception.
     *
     * @param message the error message
     */
    public ProtocolException2(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the ProtocolException2 class with a specified error message providing additional
     * information about the exception and the inner exception that is the cause of this exception.
     *
     * @param message        the error message
     * @param innerException the cause of this exception
     */
    public ProtocolException2(String message, Throwable innerException) {
        super(message, innerException);
    }

}
