package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectCoreType", propOrder = {"referenceItemId"})
@XmlSeeAlso({
    ResponseObject.class
})
public abstract class ResponseObjectCore
    extends Message
{
    // Optional element; it stays null until setReferenceItemId is called and is left out of the
    // XML while null.
    @XmlElement(name = "ReferenceItemId")
    protected ItemId referenceItemId;

    public void setReferenceItemId(ItemId value) {
        this.referenceItemId = value;
    }

}
