package com.belvovio.parser.internal.blob;

import com.belvovio.parser.internal.core.office.slides.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.office.slides.exceptions.BaseException;

/**
 * Signals that an exception occurred during blob operation.
 */
public class BlobException extends BaseException {
  
    /**
     * BlobException constructor
     * 
     * @param message Error message
     * @param innerException Inner exception
     */
    public BlobException(final String message, final RuntimeException innerException) {        
        // Java requires super to run first, so the null check follows it. A null inner exception
        // still ends in ArgumentNullException.
        super(message, innerException);        

        if (innerException == null) {
            throw new ArgumentNullException("exception");
        }
    }
    
    /**
     * Gets this instance as string.
     * 
     * @return This instance as string.
     */
    @Override
    public String toString() {
        // The inner exception's text replaces this exception's own message.
        if (getInnerException() != null) {
            return getInnerException().toString();
        } else {
            return super.toString();
        }
    }
}
