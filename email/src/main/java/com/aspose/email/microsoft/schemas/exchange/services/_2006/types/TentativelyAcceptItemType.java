package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing item that tentatively accepts related meeting invitation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TentativelyAcceptItemType")
public class TentativelyAcceptItemType extends WellKnownResponseObjectType {
}
