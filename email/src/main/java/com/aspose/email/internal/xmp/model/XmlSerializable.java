/*
 * Contract for model objects that render themselves as an XMP XML fragment string.
 */
package com.aspose.email.internal.xmp.model;

public interface XmlSerializable {
    String toXml();
}
