/*
 * Final exception for syntax errors. Its numeric constructors format a code, alone or with a
 * string, into a decrypt format string; the other constructors pass the message and cause through
 * unchanged.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

public final class XmlSyntaxException extends SystemException
{
    /**
     * Leaves the message unset.
     */
    public XmlSyntaxException()
    {
    }

    public XmlSyntaxException(int code)
    {
        // The code is boxed to an Integer and passed as the only format argument.
        super(StringUtil.format(OverflowException$ArgumentException.decrypt(""), new Object[] { code }));
    }

    public XmlSyntaxException(int code, String str)
        {
            // The code and str are passed as the first and second format arguments.
            super(StringUtil.format(SecurityException$ObjectDisposedException.decrypt(""), new Object[] { code, str }));
        }

        public XmlSyntaxException(String message)
        {
            super(message);
        }

        public XmlSyntaxException(String message, Exception innerException)
        {
            super(message, innerException);
        }
}
