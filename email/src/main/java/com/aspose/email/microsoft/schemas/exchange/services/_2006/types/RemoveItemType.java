package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries only the fields inherited from ResponseObject; its XML type name marks the operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveItemType")
public class RemoveItemType
    extends ResponseObjectType
{


}
