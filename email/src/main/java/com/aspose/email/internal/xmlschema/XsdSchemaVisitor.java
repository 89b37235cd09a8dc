package com.aspose.email.internal.xmlschema;

/**
 * What a schema object is attached to; XmlSchemaObject.onAttach hands it to the object, which may keep it.
 */
public class XsdSchemaVisitor {
}
