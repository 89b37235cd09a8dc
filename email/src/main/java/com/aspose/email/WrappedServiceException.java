/*
 * Carries a ServiceFailure as a checked exception so send can declare and throw it. Every
 * ServiceFailure method, getMessage included, is answered by the wrapped failure, and no cause is
 * chained.
 */
package com.aspose.email;

class WrappedServiceException extends Exception implements ServiceFailure {
    
    private final ServiceFailure inner;
    private final static long serialVersionUID = 1L;
    
    public WrappedServiceException(ServiceFailure inner) {
        this.inner = inner;
    }
    
    @Override
    public String getMessage() {
        return inner.getMessage();
    }
    
    @Override
    public boolean isRetryable() {
        return inner.isRetryable();
    }
    
    @Override
    public WebResponse getErrorInfo() {
        return inner.getErrorInfo();
    }
    
    @Override
    public int getErrorCode() {
        return inner.getErrorCode();
    }
}
