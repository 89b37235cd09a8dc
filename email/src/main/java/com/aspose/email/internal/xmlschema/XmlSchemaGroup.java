/*
 * Group node that adds nothing to the base group state.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaGroup extends XmlSchemaGroupBase {
    public XmlSchemaGroup() {
    }
}
