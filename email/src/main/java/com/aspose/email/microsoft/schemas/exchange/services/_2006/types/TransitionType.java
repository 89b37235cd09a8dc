package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies a base class for transitions.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransitionType", propOrder = {
    "to"
})
@XmlSeeAlso({
    // Names the subclasses so a JAXB context built from this base type also knows them and can
    // bind them, for example when an element carries an xsi:type.
    RecurringTimeTransitionType.class,
    AbsoluteDateTransitionType.class
})
public class TransitionType {

    // Starts as null, and getTo returns null until setTo or unmarshalling fills it.
    @XmlElement(name = "To", required = true)
    protected TransitionTargetType to;

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link TransitionTarget }
     *     
     */
    public TransitionTargetType getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link TransitionTarget }
     *     
     */
    public void setTo(TransitionTargetType value) {
        this.to = value;
    }

}
