package com.aspose.email;

/**
 * The Autodiscover client's error (a malformed or unexpected response, a failed lookup, a bad
 * request): the name the Autodiscover and XML reading classes throw and catch for
 * AutodiscoverException.
 */
class XmlFormatException extends AutodiscoverException {

    public XmlFormatException(String message) {
        super(message);
    }

    public XmlFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
