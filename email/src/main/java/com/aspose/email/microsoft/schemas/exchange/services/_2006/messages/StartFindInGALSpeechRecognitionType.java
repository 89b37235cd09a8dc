package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for StartFindInGALSpeechRecognitionType; it declares no fields beyond those
 * inherited from BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartFindInGALSpeechRecognitionType", propOrder = {})
public class StartFindInGALSpeechRecognitionType extends BaseRequestType {
}
