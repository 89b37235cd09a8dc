/*
 * Schema component with kind 2 that holds a documentation string and the visitor handed to
 * onAttach.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaDocumentation extends XsdSchemaComponent {
    private String value;
    private XsdSchemaVisitor visitor;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public XmlSchemaDocumentation() {
        setKind(2);
    }

    @Override
    public void onAttach(XsdSchemaVisitor value) {
        visitor = value;
    }
}
