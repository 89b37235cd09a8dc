package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request type for SetImListMigrationCompletedType; it declares no fields of its own beyond
 * BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetImListMigrationCompletedType", propOrder = {})
public class SetImListMigrationCompletedType extends BaseRequestType {
}
