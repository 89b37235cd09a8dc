package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound as InitUMMailboxType. It sends only what BaseRequest maps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitUMMailboxType")
public class InitUMMailboxType
        extends BaseRequestType {
}
