package com.aspose.email.internal.xmlschema;

/**
 * Common base of the declarations a content model holds as its particle (attribute and element declarations,
 * complex and simple type definitions).
 */
public class XsdDeclaration extends XmlSchemaObject {
}
