/*
 * Stores the settings of a schema attribute: names, occurrence bounds as both ints and name
 * values, default and fixed values, schema and content types, and an annotation. The label
 * accessors read and write the default value. The content model comes from the content type's
 * facets. copy makes a shallow clone and then gives the clone its own copies of the three
 * XmlNodeName fields.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class SchemaAttribute extends DateOnlyEnd implements Cloneable {
    private String localName;
    private String prefix;
    /**
     * The int bounds default to 0 and are stored apart from their XmlNodeName forms; no setter
     * keeps the two in step.
     */
    private int minOccurs = 0;
    private String defaultValue;
    /**
     * These name fields start as XmlNodeName.EMPTY, and their setters turn null into EMPTY, so
     * copy can call copy() on them without a null check.
     */
    private XmlNodeName minOccursValue = XmlNodeName.EMPTY;
    private int maxOccurs = 0;
    private XmlNodeName maxOccursValue = XmlNodeName.EMPTY;
    private XmlNodeName fixedValue = XmlNodeName.EMPTY;
    private XsdElementType schemaType;
    private XsdElementType contentType;
    private XmlSchemaAnnotation annotation;

    /**
     * Gets the local name associated with this node.
     *
     * @return Node local name
     */
    public final String getLocalName() {
        return localName;
    }

    public final void setLocalName(String value) {
        localName = value;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final int getMinOccurs() {
        return minOccurs;
    }

    public final void setMinOccurs(int value) {
        minOccurs = value;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final void setDefaultValue(String value) {
        defaultValue = value;
    }

    public final XmlNodeName getMinOccursValue() {
        return minOccursValue;
    }

    public final void setMinOccursValue(XmlNodeName value) {
        minOccursValue = value != null ? value : XmlNodeName.EMPTY;
    }

    public final XmlNodeName getMaxOccursValue() {
        return maxOccursValue;
    }

    public final void setMaxOccursValue(XmlNodeName value) {
        maxOccursValue = value != null ? value : XmlNodeName.EMPTY;
    }

    public final int getMaxOccurs() {
        return maxOccurs;
    }

    public final void setMaxOccurs(int value) {
        maxOccurs = value;
    }

    public final XmlNodeName getFixedValue() {
        return fixedValue;
    }

    public final void setFixedValue(XmlNodeName value) {
        fixedValue = value != null ? value : XmlNodeName.EMPTY;
    }

    public final XsdElementType getContentType() {
        return contentType;
    }

    public final void setContentType(XsdElementType value) {
        contentType = value;
    }

    public final XsdElementType getSchemaType() {
        return schemaType;
    }

    public final void setSchemaType(XsdElementType value) {
        schemaType = value;
    }

    /**
     * Returns null instead of failing when no content type is set.
     */
    public final XsdFacetSet getContentModel() {
        return contentType != null ? contentType.getFacets() : null;
    }

    public final void setAnnotation(XmlSchemaAnnotation value) {
        annotation = value;
    }

    public final XmlSchemaAnnotation getAnnotation() {
        return annotation;
    }

    @Override
    public String getLabel() {
        // The label is the default value, so setLabel and setDefaultValue change the same field.
        return getDefaultValue();
    }

    @Override
    public void setLabel(String value) {
        setDefaultValue(value);
    }

    @Override
    public XmlSchemaObject copy() {
        // Object.clone copies fields by reference, so schemaType, contentType and annotation stay
        // shared with the original; only the three name fields below are replaced.
        SchemaAttribute d = (SchemaAttribute) cloneObject();
        d.minOccursValue = minOccursValue.copy();
        d.maxOccursValue = maxOccursValue.copy();
        d.fixedValue = fixedValue.copy();
        return d;
    }

    @Override
    protected Object cloneObject() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException ex) {
            // Object.clone throws this only when the class does not implement Cloneable, which
            // this class does; wrapping it means callers need no throws clause.
            throw new IllegalStateException(ex);
        }
    }
}
