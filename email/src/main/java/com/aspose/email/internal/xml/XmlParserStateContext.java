/*
 * A parser context that also reports completion and supplies an XmlErrorHandler.
 */
package com.aspose.email.internal.xml;

public interface XmlParserStateContext extends XmlParserContext
{
    boolean isCompleted();
    
    XmlErrorHandler getStateHandler();
}
