package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for ResetUMMailboxType; it declares no fields beyond BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResetUMMailboxType", propOrder = {})
public class ResetUMMailboxType extends BaseRequestType {
}
