/*
 * Signals autodiscover failures, built from a message, a message and cause, or a message plus
 * parsed ErrorDetails. HttpRequest2 throws it when the URL is malformed or cannot be opened.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

@ClassMarker
class AutodiscoverException extends AsposeException {
    
    private ErrorDetails details;
    
    public AutodiscoverException() {
    }
    
    public AutodiscoverException(String message) {
        super(message);
    }
    
    public AutodiscoverException(String message, Throwable cause) {
        super(message, cause);
    }
    
    AutodiscoverException(String message, ErrorDetails details) {
        this(message);
        this.details = details;
    }
}
