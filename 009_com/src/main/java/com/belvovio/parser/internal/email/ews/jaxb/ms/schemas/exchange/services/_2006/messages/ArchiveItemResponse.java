package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a response to an archive item request.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArchiveItemResponseType")
public class ArchiveItemResponse extends BaseResponseMessage {
}
