package com.aspose.email.internal.xml;

/**
 * Anything that can hand out the node it holds, typed as MimeEntity.
 */
public interface XmlNodeHolder
{
    MimeEntity getNode();
}
