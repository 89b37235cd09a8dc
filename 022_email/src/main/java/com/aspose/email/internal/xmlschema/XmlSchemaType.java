/*
 * Abstract particle that also exposes an attribute collection through a getter and setter.
 */
package com.aspose.email.internal.xmlschema;

public abstract class XmlSchemaType extends XmlSchemaParticle {
    public abstract XmlSchemaObjectCollection getAttributes();

    public abstract void setAttributes(XmlSchemaObjectCollection value);
}
