package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>SetHoldOnMailboxesResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetHoldOnMailboxesResponseMessageType", propOrder = {
})
public class SetHoldOnMailboxesResponseMessage
    extends ResponseMessage
{


}
