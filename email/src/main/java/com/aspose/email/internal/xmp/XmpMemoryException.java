/*
 * Out-of-memory exception that also records a numeric limit, which callers read back through
 * getLimit.
 */
package com.aspose.email.internal.xmp;

import com.aspose.email.system.exceptions.OutOfMemoryException;

public class XmpMemoryException extends OutOfMemoryException {
    public XmpMemoryException(String message, long limit) {
        super(message);
        this.limit = limit;
    }

    /**
     * This initializer runs before the constructor body, so the constructor's limit argument
     * always replaces the 1.
     */
    private long limit = 1;

    public final long getLimit() {
        return limit;
    }
}
