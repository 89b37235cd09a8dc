/*
 * Holds one optional Constant element. getItem/setItem and getConstant/setConstant are two pairs
 * of names for the same field, so either pair reads or replaces the same value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldURIOrConstantType", propOrder = {
        "constant"
})
public class FieldURIOrConstantType {

    @XmlElement(name = "Constant")
    protected ConstantValueType constant;

    public ConstantValueType getConstant() {
        return constant;
    }

    public void setConstant(ConstantValueType value) {
        this.constant = value;
    }

    // Returns the same object as getConstant, because both read the single constant field.
    public ConstantValueType getItem() {
        return constant;
    }

    public void setItem(ConstantValueType value) {
        this.constant = value;
    }

}
