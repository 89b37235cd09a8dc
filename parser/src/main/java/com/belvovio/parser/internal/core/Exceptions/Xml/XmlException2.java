/*
 * General XML exception on SystemException2. The no-argument constructor uses an empty message,
 * and the single-message constructor passes an explicit null cause.
 */
package com.belvovio.parser.internal.core.Exceptions.Xml;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class XmlException2 extends SystemException2 {
    public XmlException2() {
        super("");
    }

    public XmlException2(String message, BaseException innerException) {
        super(message, innerException);
    }

    public XmlException2(String message) {
        super(message, null);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
