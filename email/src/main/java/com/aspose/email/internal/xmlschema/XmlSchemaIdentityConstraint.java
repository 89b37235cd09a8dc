/*
 * Holds an identity constraint's name, selector, field path and mode. The name is exposed through
 * the generic label API.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaIdentityConstraint extends XsdNode {
    private String name;
    private String selector;
    private String fieldXPath;
    /**
     * Starts as the empty name, but setMode stores null without replacement.
     */
    private com.aspose.email.internal.xml.XmlNodeName mode = com.aspose.email.internal.xml.XmlNodeName.EMPTY;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getSelector() {
        return selector;
    }

    public final void setSelector(String value) {
        selector = value;
    }

    public final String getFieldXPath() {
        return fieldXPath;
    }

    public final void setFieldXPath(String value) {
        fieldXPath = value;
    }

    public final com.aspose.email.internal.xml.XmlNodeName getMode() {
        return mode;
    }

    public final void setMode(com.aspose.email.internal.xml.XmlNodeName value) {
        mode = value;
    }

    public XmlSchemaIdentityConstraint() {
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
