package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for SetTeamMailboxRequestType; it declares no fields, so only BaseRequest content
 * is mapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetTeamMailboxRequestType", propOrder = {})
public class SetTeamMailboxRequestType extends BaseRequestType {
}
