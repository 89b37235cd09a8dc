package com.aspose.email.internal.xml;

/**
 * Anything that can hand out the node it holds, typed as XmlNode.
 */
public interface XmlNodeHolder
{
    XmlNode getNode();
}
