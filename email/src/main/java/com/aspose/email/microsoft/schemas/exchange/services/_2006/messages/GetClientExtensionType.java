package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields. Everything sent for GetClientExtensionType comes from BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetClientExtensionType", propOrder = {
})
public class GetClientExtensionType
        extends BaseRequestType {
}
