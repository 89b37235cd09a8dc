/*
 * Describes a schema element declaration: its name, type, content particle, mode, a referenced
 * element and an integer flag set. The label API inherited from the node base reads and writes the
 * name. Copies are shallow clones that can swap in a resolved builtin type and always take the
 * shared default particle.
 */
package com.aspose.email.internal.xmlschema;

public class XmlSchemaElement extends XsdNode implements Cloneable {
    private String name;
    private XmlSchemaType type;
    private XmlSchemaParticle particle;
    /**
     * Starts as the empty node name, but setMode stores whatever it is given, null included.
     */
    private com.aspose.email.internal.xml.XmlNodeName mode = com.aspose.email.internal.xml.XmlNodeName.EMPTY;
    private XmlSchemaElement refElement;
    /**
     * Opaque bit set kept for callers; this class only stores and returns it.
     */
    private int flags;

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final XmlSchemaType getType() {
        return type;
    }

    public final void setType(XmlSchemaType value) {
        type = value;
    }

    public final com.aspose.email.internal.xml.XmlNodeName getMode() {
        return mode;
    }

    public final XmlSchemaParticle getParticle() {
        return particle;
    }

    public final void setParticle(XmlSchemaParticle value) {
        particle = value;
    }

    public final XmlSchemaElement getRefElement() {
        return refElement;
    }

    public final void setRefElement(XmlSchemaElement value) {
        refElement = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public XmlSchemaElement() {
    }

    /**
     * The generic label is the element name, so code that labels nodes renames the element.
     */
    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public void setLabel(String value) {
        setName(value);
    }

    public final void setMode(com.aspose.email.internal.xml.XmlNodeName value) {
        mode = value;
    }

    @Override
    public XmlSchemaObject copy() {
        // With null type info, copyWith resolves the type only if XsdBuiltinTypes.canResolve
        // accepts a null info.
        return copyWith(null);
    }

    /**
     * Object.clone is shallow, so the copy shares name, refElement and, unless a builtin
     * resolution replaces it, the type object. The particle is then reset, so a copy never keeps
     * the original's content model.
     */
    public final XmlSchemaObject copyWith(XsdTypeInfo typeInfo) {
        XmlSchemaElement that = (XmlSchemaElement) cloneObject();

        //- Copy the builtin type if need to
        if (XsdBuiltinTypes.canResolve(type, typeInfo)) {
            that.type = com.aspose.email.internal.util.TypeCaster.as(XsdBuiltinTypes.resolve(type, typeInfo), XmlSchemaType.class);
        }

        //- The copy gets the default particle
        that.particle = XmlSchemaParticle.DEFAULT;
        return that;
    }

    @Override
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            // This should never happen!!!
            throw new IllegalStateException(e);
        }
    }
}
