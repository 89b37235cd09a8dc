package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a response to an archive item request.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArchiveItemResponseType")
public class ArchiveItemResponseType extends BaseResponseMessageType {
}
