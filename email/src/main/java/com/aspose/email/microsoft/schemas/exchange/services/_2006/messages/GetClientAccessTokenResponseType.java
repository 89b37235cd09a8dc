package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type GetClientAccessTokenResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetClientAccessTokenResponseType")
public class GetClientAccessTokenResponseType
    extends BaseResponseMessageType
{


}
