package com.aspose.email.internal.xmldata;

/**
 * The metadata kept with a schema object; XmlSchemaObject creates one on first read.
 */
public class XmlMetadata {
}
