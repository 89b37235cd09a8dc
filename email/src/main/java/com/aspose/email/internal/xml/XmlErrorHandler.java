/*
 * Receives parser errors as an exception with an int code, and exposes a state object.
 */
package com.aspose.email.internal.xml;

public interface XmlErrorHandler
{
    Object getState();
    
    void handleError(final com.aspose.email.system.exceptions.Exception exception, final int code);
}
