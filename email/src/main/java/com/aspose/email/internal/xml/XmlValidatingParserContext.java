/*
 * A state context that adds streaming, validating and strict flags.
 */
package com.aspose.email.internal.xml;

public interface XmlValidatingParserContext extends XmlParserStateContext
{
    boolean isStreaming();
    
    boolean isValidating();
    
    boolean isStrict();
}
