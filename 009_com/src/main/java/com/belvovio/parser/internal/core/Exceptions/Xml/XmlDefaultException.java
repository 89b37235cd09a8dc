/*
 * XmlBaseException whose only constructor passes StringHelper.empty as its message.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class XmlDefaultException extends XmlBaseException {
    public XmlDefaultException() {
        super(StringHelper.empty);
    }
}
