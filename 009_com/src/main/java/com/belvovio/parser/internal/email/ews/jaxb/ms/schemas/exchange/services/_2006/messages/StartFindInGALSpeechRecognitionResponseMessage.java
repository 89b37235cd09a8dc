/*
 * Response type with no fields of its own, bound to
 * StartFindInGALSpeechRecognitionResponseMessageType; its empty propOrder leaves element order
 * unconstrained.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartFindInGALSpeechRecognitionResponseMessageType", propOrder = {})
public class StartFindInGALSpeechRecognitionResponseMessage extends ResponseMessage {
}
