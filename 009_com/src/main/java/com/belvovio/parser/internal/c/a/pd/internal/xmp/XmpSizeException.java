/*
 * Nested exception with a numeric code passed as an int and kept as a long; the default of 1 is
 * always overwritten by the only constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NestedException;

public class XmpSizeException extends NestedException {
    private long code = 1;

    public XmpSizeException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
