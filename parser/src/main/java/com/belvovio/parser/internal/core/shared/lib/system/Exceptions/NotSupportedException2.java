/*
 * Extends UnsupportedOperationException rather than BaseException, so it has no error code;
 * ArrayCacheBase.createStrategy throws it for unknown modes.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Not supported exception.
 */
public class NotSupportedException2 extends UnsupportedOperationException {
    public NotSupportedException2() {
        super("Specified method is not supported.");
    }

    public NotSupportedException2(String message) {
        super(message);
    }
}
