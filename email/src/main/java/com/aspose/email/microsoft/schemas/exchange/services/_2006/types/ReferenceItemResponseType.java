package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenceItemResponseType")
@XmlSeeAlso({
    // Lists subclasses so JAXB can bind them when they are held through this type; the class
    // itself adds no fields.
    ExchangeTypeWrapper.class,
    SuppressReadReceiptType.class
})
public class ReferenceItemResponseType
    extends ResponseObjectType
{


}
