package com.aspose.email.internal.xmlschema;

/**
 * Common base of the schema nodes (elements, particles, groups, identity constraints); it adds no members of its own.
 */
public class XsdNode extends XmlSchemaObject {
}
