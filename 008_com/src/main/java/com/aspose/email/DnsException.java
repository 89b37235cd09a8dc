/*
 * Exception for DNS failures, built with no detail, with a message, or with a message and cause.
 */
package com.aspose.email;

class DnsException extends AsposeException {
    public DnsException() {
        super();
    }

    public DnsException(String s) {
        super(s);
    }

    public DnsException(String s, RuntimeException throwable) {
        super(s, throwable);
    }
}
