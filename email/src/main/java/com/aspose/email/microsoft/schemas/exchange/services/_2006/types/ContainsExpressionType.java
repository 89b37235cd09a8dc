/*
 * JAXB binding for a contains-style search restriction: a Path element, then a Constant element,
 * plus the optional ContainmentMode and ContainmentComparison attributes. Callers fill it through
 * setters before marshalling. The propOrder list puts Path before Constant in the output
 * regardless of the order the fields are declared in.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainsExpressionType", propOrder = {
        "path",
        "constant"
})
public class ContainsExpressionType extends SearchExpressionType {

    @XmlElement(name = "Constant")
    protected ConstantValueType constant;
    // When left null, the attribute is left out of the marshalled XML.
    @XmlAttribute(name = "ContainmentMode")
    protected ContainmentModeType containmentMode;
    @XmlAttribute(name = "ContainmentComparison")
    protected ContainmentComparisonType containmentComparison;

    public ConstantValueType getConstant() {
        return constant;
    }

    public void setConstant(ConstantValueType value) {
        this.constant = value;
    }

    public void setContainmentMode(ContainmentModeType value) {
        this.containmentMode = value;
    }

    public void setContainmentComparison(ContainmentComparisonType value) {
        this.containmentComparison = value;
    }

    // Held as a JAXBElement so the element's QName and declared type travel with the value, and
    // JAXB writes whatever name the element carries.
    @javax.xml.bind.annotation.XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = javax.xml.bind.JAXBElement.class)
    protected javax.xml.bind.JAXBElement<? extends BasePathToElementType> path;

    // Has the same effect as setPath, since both assign the single path field, so whichever call
    // runs later wins.
    public void setItem(javax.xml.bind.JAXBElement<? extends BasePathToElementType> value) {
        this.path = value;
    }

    public javax.xml.bind.JAXBElement<? extends BasePathToElementType> getPath() {
        return path;
    }

    public void setPath(javax.xml.bind.JAXBElement<? extends BasePathToElementType> value) {
        this.path = value;
    }

}
