/*
 * Holds a schema element's name, attributes, restriction and element-type rules, base element,
 * form, order and a lazily built complex-model table. The text accessors map onto the name. copy
 * clones field by field. When XsdBuiltinTypes.requiresCopy approves, it also gives the copy its
 * own attribute collection and drops the copy's complex model so it is rebuilt on demand.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.XmlNodeName;

public class SchemaElement extends DateOnlyEnd implements Cloneable {
    private String name;
    private XmlSchemaObjectCollection attributes = new XmlSchemaObjectCollection();
    private ElementRule restriction;
    /**
     * Starts as XmlNodeName.EMPTY, but setForm stores null as given, so getForm can return null
     * after such a call.
     */
    private XmlNodeName form = XmlNodeName.EMPTY;
    private SchemaElement baseElement;
    private XmlSchemaObjectTable complexModel;
    private ElementRule elementType;
    private int order;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final XmlSchemaObjectCollection getAttributes() {
        return attributes;
    }

    public final ElementRule getRestriction() {
        return restriction;
    }

    public final void setRestriction(ElementRule value) {
        restriction = value;
    }

    public final XmlNodeName getForm() {
        return form;
    }

    public final XmlSchemaObjectTable getComplexModel() {
        // The table is created on first access, so a copy whose table was reset to null gets a
        // fresh empty one.
        if (complexModel == null)
            complexModel = new XmlSchemaObjectTable();
        return complexModel;
    }

    public final ElementRule getElementType() {
        return elementType;
    }

    public final void setElementType(ElementRule value) {
        elementType = value;
    }

    public final SchemaElement getBaseElement() {
        return baseElement;
    }

    public final void setBaseElement(SchemaElement value) {
        baseElement = value;
    }

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    @Override
    public String getText() {
        return getName();
    }

    @Override
    public void setText(String value) {
        setName(value);
    }

    public final void setForm(XmlNodeName value) {
        form = value;
    }

    @Override
    public XmlSchemaObject copy() {
        SchemaElement d = (SchemaElement) cloneObject();
        // When requiresCopy returns false, the copy shares both the attribute collection and the
        // complex-model table with the original.
        if (XsdBuiltinTypes.requiresCopy(attributes)) {
            d.attributes = XsdBuiltinTypes.copyCollection(attributes);
            // Cleared so the copy does not share the original's table; getComplexModel then
            // creates a new one.
            d.complexModel = null;
        }
        return d;
    }

    @Override
    protected Object cloneObject() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
