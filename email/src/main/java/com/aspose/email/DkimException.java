/*
 * Exception that the verifier throws when its provider list is empty or an exchange with a server
 * fails.
 */
package com.aspose.email;

class DkimException extends AsposeException {
    public DkimException() {
    }

    public DkimException(String message) {
        super(message);
    }

    public DkimException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
