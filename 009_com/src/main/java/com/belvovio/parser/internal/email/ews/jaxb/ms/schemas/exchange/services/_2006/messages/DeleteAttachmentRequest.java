package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.AttachmentIds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DeleteAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAttachmentType", propOrder = {
    "attachmentIds"
})
public class DeleteAttachmentRequest
    extends BaseRequest
{

    /**
     * Element AttachmentIds.
     */
    @XmlElement(name = "AttachmentIds", required = true)
    protected AttachmentIds attachmentIds;

    // Returns the container object itself, not a copy.
    public AttachmentIds getAttachmentIds() {
        return attachmentIds;
    }

    // Stores the reference as given; AttachmentIds is required, and null is not rejected here.
    public void setAttachmentIds(AttachmentIds attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

}
