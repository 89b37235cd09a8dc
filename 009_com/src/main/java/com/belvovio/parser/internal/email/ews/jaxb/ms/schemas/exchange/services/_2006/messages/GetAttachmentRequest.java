package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.AttachmentId2;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type GetAttachmentType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAttachmentType", propOrder = {
    "attachmentShape",
    "attachmentIds"
})
public class GetAttachmentRequest
    extends BaseRequest
{

    /**
     * Element AttachmentShape.
     */
    @XmlElement(name = "AttachmentShape")
    protected AttachmentShape attachmentShape;
    /**
     * Element AttachmentIds.
     */
    @XmlElement(name = "AttachmentIds", required = true)
    protected AttachmentIds attachmentIds;

    // Returns null unless a shape was set; AttachmentShape is optional.
    public AttachmentShape getAttachmentShape() {
        return attachmentShape;
    }

    public void setAttachmentShape(AttachmentShape attachmentShape) {
        this.attachmentShape = attachmentShape;
    }

    // Always replaces any earlier ids with a new container and appends every entry in order, nulls
    // included. For example, {a, null, b} gives three entries and an empty array gives an empty
    // container. A null array throws NullPointerException.
    public void setAttachmentIds(AttachmentId2[] attachmentIdArray) {
        attachmentIds = new AttachmentIds();
        for (AttachmentId2 attachment : attachmentIdArray)
            attachmentIds.getAttachmentIds().add(attachment);
    }

}
