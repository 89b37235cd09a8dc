/*
 * JAXB-mapped attachment request extending BaseRequestType, holding an optional AttachmentShape
 * followed by the required AttachmentIds wrapper. Callers set the ids either by passing a prepared
 * wrapper or by passing an array that is copied into a new wrapper. The shape is stored exactly as
 * given.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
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
public class GetAttachmentType
    extends BaseRequestType
{

    /**
     * Element AttachmentShape.
     */
    @XmlElement(name = "AttachmentShape")
    protected AttachmentResponseShapeType attachmentShape;
    /**
     * Element AttachmentIds.
     */
    @XmlElement(name = "AttachmentIds", required = true)
    protected NonEmptyArrayOfRequestAttachmentIdsType attachmentIds;

    public AttachmentResponseShapeType getAttachmentShape() {
        return attachmentShape;
    }

    public void setAttachmentShape(AttachmentResponseShapeType attachmentShape) {
        this.attachmentShape = attachmentShape;
    }

    // Replaces any earlier wrapper with a new one and adds each id in array order, keeping
    // duplicates. An empty array leaves a wrapper with no ids, and a null array throws
    // NullPointerException in the loop.
    public void setAttachmentIds(RequestAttachmentIdType[] attachmentIdArray) {
        attachmentIds = new NonEmptyArrayOfRequestAttachmentIdsType();
        for (RequestAttachmentIdType attachment : attachmentIdArray)
            attachmentIds.getAttachmentIds().add(attachment);
    }

    // Stores the caller's wrapper itself, so later changes to it show up in this request.
    public void setAttachmentIds(NonEmptyArrayOfRequestAttachmentIdsType value) {
        this.attachmentIds = value;
    }

    // Returns null until one of the setters has run or unmarshalling has filled the field.
    public NonEmptyArrayOfRequestAttachmentIdsType getAttachmentIds() {
        return attachmentIds;
    }

}
