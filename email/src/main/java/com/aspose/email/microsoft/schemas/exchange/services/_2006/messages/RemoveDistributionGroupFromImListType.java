package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for RemoveDistributionGroupFromImListType; it declares no fields beyond those of
 * BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDistributionGroupFromImListType", propOrder = {})
public class RemoveDistributionGroupFromImListType extends BaseRequestType {
}
