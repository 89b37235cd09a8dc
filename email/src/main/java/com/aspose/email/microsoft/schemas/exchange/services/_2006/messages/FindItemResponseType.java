package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no content of its own. Any bound data comes from BaseResponseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemResponseType")

/// 
/// The FindItemResponseType complex type defines the contents of the FindItemResponse element.
/// 
public class FindItemResponseType extends BaseResponseMessageType {

}
