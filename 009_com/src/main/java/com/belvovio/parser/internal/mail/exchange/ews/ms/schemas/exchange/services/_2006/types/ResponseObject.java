package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectType")
@XmlSeeAlso({
    // Registers the concrete response kinds. The class is abstract, so JAXB can bind only these
    // subclasses for it.
    SmartResponseBase.class,
    ReferenceItemResponse.class,
    RemoveItem.class,
    PostReplyItemBase.class,
    WellKnownResponseObject.class
})
public abstract class ResponseObject
    extends ResponseObjectCore
{


}
