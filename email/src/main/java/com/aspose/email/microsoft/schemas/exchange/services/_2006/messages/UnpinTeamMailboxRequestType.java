package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for UnpinTeamMailboxRequestType; it declares no fields beyond BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnpinTeamMailboxRequestType", propOrder = {})
public class UnpinTeamMailboxRequestType extends BaseRequestType {
}
