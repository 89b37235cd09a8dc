/*
 * Extends the node properties with a value, a tag object, and an offset and length.
 */
package com.aspose.email.internal.xml;

public interface XmlNodeItem extends XmlNodeProperties
{
    String getValue();
    
    Object getTag();
    
    int getOffset();
    
    int getLength();
}
