package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for ResolveNamesResponseType; it declares nothing beyond BaseResponseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesResponseType")
public class ResolveNamesResponseType extends BaseResponseMessageType {
}
