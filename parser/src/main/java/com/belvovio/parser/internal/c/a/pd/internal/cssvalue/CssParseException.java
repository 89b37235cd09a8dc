/*
 * CSS parse error that carries only a message, created by CssErrors and
 * CounterStyleDescriptorSetter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;

public class CssParseException extends SystemException2 {
    public CssParseException(String message) {
        super(message);
    }
}
