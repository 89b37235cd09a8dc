package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a response to a request to validate a Unified Messaging pin.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ValidateUMPinResponseMessageType", propOrder = {})
public class ValidateUMPinResponseMessage extends ResponseMessage {
}
