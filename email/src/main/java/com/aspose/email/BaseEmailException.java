/*
 * Base exception type whose constructors pass their arguments to the superclass unchanged.
 */
package com.aspose.email;

class BaseEmailException extends AsposeException {
	
    private static final long serialVersionUID = 1L;
    
    BaseEmailException()
    {
        super();
    }
    
    public BaseEmailException(String message) {
        super(message);
    }
    public BaseEmailException(String message,Throwable throwable) {
        super(message, throwable);
    }

}
