package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for UninstallAppType; it adds no fields to BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UninstallAppType", propOrder = {})
public class UninstallAppType extends BaseRequestType {
}
