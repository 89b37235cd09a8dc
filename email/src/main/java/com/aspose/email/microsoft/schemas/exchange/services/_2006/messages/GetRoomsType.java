package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetRoomsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetRoomsType", propOrder = {
})
public class GetRoomsType
    extends BaseRequestType
{


}
