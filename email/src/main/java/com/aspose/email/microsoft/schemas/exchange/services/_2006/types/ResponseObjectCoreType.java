package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectCoreType", propOrder = {"referenceItemId"})
@XmlSeeAlso({
    ResponseObjectType.class
})
public abstract class ResponseObjectCoreType
    extends MessageType
{
    // Optional element; it stays null until setReferenceItemId is called and is left out of the
    // XML while null.
    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;

    public void setReferenceItemId(ItemIdType value) {
        this.referenceItemId = value;
    }

}
