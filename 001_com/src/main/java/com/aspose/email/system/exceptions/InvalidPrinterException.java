/*
 * Exception whose message is built from the label of a StateRecord of settings, or taken from a
 * caller-supplied string.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

public class InvalidPrinterException extends SystemException 
{

    public InvalidPrinterException(com.aspose.email.internal.data.StateRecord settings) 
    {
        super(buildMessage(settings));
    }

    public InvalidPrinterException(String message) 
    {
        // The message is passed through StringUtil.format with an empty argument array rather than
        // used directly.
        super(StringUtil.format(message, new Object[0]));
    }

    /**
     * Must be static because it runs inside the super call, before the instance exists. A null or
     * empty label yields the unformatted message; otherwise the label is formatted into the
     * template. settings must not be null, since getLabel is called on it directly.
     */
    private static String buildMessage(com.aspose.email.internal.data.StateRecord settings) 
    {
        return (settings.getLabel() == null || StringUtil.equalsOrdinal(settings.getLabel(), StringUtil.EMPTY)) ?
            SecurityException$ObjectDisposedException.decrypt("") :
            StringUtil.format(SecurityException$ObjectDisposedException.decrypt(""), new Object[] {settings.getLabel()});
    }

}
