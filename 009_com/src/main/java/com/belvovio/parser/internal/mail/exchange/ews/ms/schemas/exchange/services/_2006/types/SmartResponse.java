package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmartResponseType", propOrder = {"newBodyContent"})
@XmlSeeAlso({
    // Each listed subclass inherits NewBodyContent; listing them lets JAXB resolve them when they
    // are held through this type.
    ReplyAllToItem.class,
    ReplyToItem.class,
    ForwardItem.class,
    CancelCalendarItem.class
})
public class SmartResponse
    extends SmartResponseBase
{

    // Optional element; null means no NewBodyContent is written or was read.
    @XmlElement(name = "NewBodyContent")
    protected Body newBodyContent;

    /**
     * Gets the value of the newBodyContent property.
     * 
     * @return
     *     possible object is
     *     {@link Body }
     *     
     */
    public Body getNewBodyContent() {
        return newBodyContent;
    }

    /**
     * Sets the value of the newBodyContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Body }
     *     
     */
    public void setNewBodyContent(Body value) {
        this.newBodyContent = value;
    }

}
