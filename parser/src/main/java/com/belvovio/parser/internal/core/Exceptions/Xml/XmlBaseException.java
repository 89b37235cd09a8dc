/*
 * Base exception for XML errors, passing the given message straight to BaseException.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;

public class XmlBaseException extends BaseException {
    public XmlBaseException(String message) {
        super(message);
    }
}
