/*
 * Identity-constraint subtype that adds nothing to its base class.
 */
package com.aspose.email.internal.xmlschema;

public class XsdUniqueConstraint extends XmlSchemaIdentityConstraint {
}
