/*
 * Adds two operands to SearchExpressionType: a property path and a FieldURIOrConstant, which JAXB
 * writes in that order because of propOrder. The path is held as a JAXBElement, so the element
 * name written comes from that wrapper rather than from the field. setItem builds the wrapper from
 * a bare path through ObjectFactory.getFactoryPath, while setPath takes one already built.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TwoOperandExpressionType", propOrder = {
        "path",
        "fieldURIOrConstant"
})
public class TwoOperandExpressionType extends SearchExpressionType {

    @XmlElement(name = "FieldURIOrConstant")
    protected FieldURIOrConstantType fieldURIOrConstant;

    public void setFieldURIOrConstant(FieldURIOrConstantType value) {
        this.fieldURIOrConstant = value;
    }

    @javax.xml.bind.annotation.XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = javax.xml.bind.JAXBElement.class)
    protected javax.xml.bind.JAXBElement<? extends BasePathToElementType> path;

    // setItem and setPath write the same field, so whichever runs last decides the path.
    public void setItem(BasePathToElementType value) {
        this.path = ObjectFactory.getFactoryPath(value);
    }

    public javax.xml.bind.JAXBElement<? extends BasePathToElementType> getPath() {
        return path;
    }

    public void setPath(javax.xml.bind.JAXBElement<? extends BasePathToElementType> value) {
        this.path = value;
    }

    public FieldURIOrConstantType getFieldURIOrConstant() {
        return fieldURIOrConstant;
    }

}
