package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields. What is sent for this type comes from BaseRequest alone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetImItemListType", propOrder = {
})
public class GetImItemListType
        extends BaseRequestType {
}
