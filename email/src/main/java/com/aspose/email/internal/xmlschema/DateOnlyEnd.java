package com.aspose.email.internal.xmlschema;

/**
 * Common base of the schema declarations, particles and type definitions; it adds no members of its own.
 */
public class DateOnlyEnd extends XmlSchemaObject {
}
