/*
 * Shared state for schema groups: a name that doubles as the node label, an owning namespace
 * declaration, a child item collection, a mode name and an optional annotation.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaGroupBase extends XsdNode {
    private String name;
    private XsdNamespaceDecl owner;
    /**
     * Created in the constructor and never reassigned, so getItems always returns the same
     * non-null collection.
     */
    private XmlSchemaObjectCollection items;
    private com.aspose.email.internal.xml.XmlNodeName mode;
    private XmlSchemaAnnotation annotation;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final XsdNamespaceDecl getOwner() {
        return owner;
    }

    public final void setOwner(XsdNamespaceDecl value) {
        owner = value;
    }

    public final XmlSchemaObjectCollection getItems() {
        return items;
    }

    public final com.aspose.email.internal.xml.XmlNodeName getMode() {
        return mode;
    }

    public final void setMode(com.aspose.email.internal.xml.XmlNodeName value) {
        // Unlike the constructor default, this setter stores null as given.
        mode = value;
    }

    public final XmlSchemaAnnotation getAnnotation() {
        return annotation;
    }

    public final void setAnnotation(XmlSchemaAnnotation value) {
        annotation = value;
    }

    public XmlSchemaGroupBase() {
        items = new XmlSchemaObjectCollection();
        mode = com.aspose.email.internal.xml.XmlNodeName.EMPTY;
        annotation = null;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public void setLabel(String value) {
        setName(value);
    }

}
