/*
 * Schema component with kind 1 that keeps the visitor handed to onAttach.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaAppInfo extends XsdSchemaComponent {
    private XsdSchemaVisitor visitor;

    public XmlSchemaAppInfo() {
        setKind(1);
    }

    @Override
    public void onAttach(XsdSchemaVisitor value) {
        visitor = value;
    }
}
