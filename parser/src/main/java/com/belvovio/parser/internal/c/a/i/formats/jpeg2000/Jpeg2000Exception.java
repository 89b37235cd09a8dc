/*
 * Exception type for JPEG 2000 errors; it only passes its message to BaseException.
 */
package com.belvovio.parser.internal.c.a.i.formats.jpeg2000;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class Jpeg2000Exception extends BaseException {
    public Jpeg2000Exception(String message) {
        super(message);
    }
}
