package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Class representing target of transition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitionTargetType", propOrder =
        {
                "value"
        })
public class TransitionTargetType {

    // @XmlValue maps this string to the element's text content.
    @XmlValue
    protected String value;
    // Kind is a required attribute. It is written only if setKind gave it a non-null value.
    @XmlAttribute(name = "Kind", required = true)
    protected TransitionTargetKindType kind;

    /**
     * Sets the value of the value property.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets the value of the kind property.
     */
    public void setKind(TransitionTargetKindType value) {
        this.kind = value;
    }

}
