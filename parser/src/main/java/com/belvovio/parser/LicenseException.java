/*
 * Unchecked exception; the no-argument form supplies a fixed default message.
 */
package com.belvovio.parser;

class LicenseException extends RuntimeException {

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException() {
        this("error, please report");
    }
}
