package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
    ReplyAllToItemType.class,
    ReplyToItemType.class,
    ForwardItemType.class,
    CancelCalendarItemType.class
})
public class SmartResponseType
    extends SmartResponseBaseType
{

    // Optional element; null means no NewBodyContent is written or was read.
    @XmlElement(name = "NewBodyContent")
    protected BodyType newBodyContent;

    /**
     * Gets the value of the newBodyContent property.
     * 
     * @return
     *     possible object is
     *     {@link Body }
     *     
     */
    public BodyType getNewBodyContent() {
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
    public void setNewBodyContent(BodyType value) {
        this.newBodyContent = value;
    }

}
