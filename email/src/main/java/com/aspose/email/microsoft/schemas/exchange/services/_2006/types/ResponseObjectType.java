package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectType")
@XmlSeeAlso({
    // Registers the concrete response kinds. The class is abstract, so JAXB can bind only these
    // subclasses for it.
    SmartResponseBaseType.class,
    ReferenceItemResponseType.class,
    RemoveItemType.class,
    PostReplyItemBaseType.class,
    WellKnownResponseObjectType.class
})
public abstract class ResponseObjectType
    extends ResponseObjectCoreType
{


}
