package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmartResponseBaseType")
@XmlSeeAlso({
    // Registers SmartResponse with the JAXB context so instances held as this base type are bound
    // to their subclass.
    SmartResponseType.class
})
public class SmartResponseBaseType
    extends ResponseObjectType
{    @XmlElement(name = "ReferenceItemId")
    protected ItemIdType referenceItemId;

    public ItemIdType getReferenceItemId() {
        return referenceItemId;
    }

    public void setReferenceItemId(ItemIdType value) {
        this.referenceItemId = value;
    }

}
