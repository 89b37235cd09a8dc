package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound as GetFolderResponseType. All content comes from BaseResponseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderResponseType")
public class GetFolderResponseType
        extends BaseResponseMessageType {
}
