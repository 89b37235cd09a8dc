/*
 * Carries a message string up to BaseException; it adds no fields or behaviour of its own.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class SvgException2 extends BaseException {
    public SvgException2(String message) {
        super(message);
    }
}
