package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfAttachmentsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB fills attachments only through the field, because no setter is declared here.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "AttachmentInfoResponseMessageType", propOrder = {"attachments"})
public class AttachmentInfoResponseMessageType extends ResponseMessageType {
    /**
     * Gets the list of attachments.
     */
    @XmlElement(name = "Attachments", required = true)
    protected ArrayOfAttachmentsType attachments;

    /**
     * Gets the list of attachments.
     */
    public ArrayOfAttachmentsType getAttachments() {
        // Null when the response carried no Attachments element.
        return attachments;
    }
}
