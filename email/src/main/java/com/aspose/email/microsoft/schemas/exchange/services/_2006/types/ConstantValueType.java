package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstantValueType")
public class ConstantValueType {

    /**
     * Required attribute, yet a null value is simply left out when marshalling; only a setter
     * exists.
     */
    @XmlAttribute(name = "Value", required = true)
    protected String value;

    public void setValue(String value) {
        this.value = value;
    }
}
