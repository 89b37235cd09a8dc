package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing item that tentatively accepts related meeting invitation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TentativelyAcceptItemType")
public class TentativelyAcceptItem extends WellKnownResponseObject {
}
