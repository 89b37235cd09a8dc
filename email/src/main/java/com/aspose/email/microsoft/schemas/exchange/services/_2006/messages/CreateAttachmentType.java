package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CreateAttachmentType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAttachmentType", propOrder = {
    "parentItemId",
    "attachments"
})
public class CreateAttachmentType
    extends BaseRequestType {

    /**
     * Sets the value of the parentItemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemId }
     *     
     */
    public void setParentItemId(ItemIdType value) {
        this.parentItemId = value;
    }

    /**
     * Gets the value of the attachments property.
     * 
     * @return
     *     possible object is
     *     {@link NonEmptyArrayOfAttachments }
     *     
     */
    public NonEmptyArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    /**
     * Sets the value of the attachments property.
     * 
     * @param value
     *     allowed object is
     *     {@link NonEmptyArrayOfAttachments }
     *     
     */
    public void setAttachments(NonEmptyArrayOfAttachmentsType value) {
        // Stores the given reference as is, so later changes to that object show up in this
        // request.
        this.attachments = value;
    }

    // Builds a fresh container, replacing whatever either overload set before. Null entries are
    // skipped, and a null array throws NullPointerException.
    public void setAttachments(AttachmentType[] attachments) {
        this.attachments = new NonEmptyArrayOfAttachmentsType();
        for (AttachmentType attachment : attachments) {
            if (attachment != null)
                this.attachments.getAttachments().add(attachment);
        }
    }

    @XmlElement(name = "ParentItemId", required = true)
    protected ItemIdType parentItemId;
    @XmlElement(name = "Attachments", required = true)
    protected NonEmptyArrayOfAttachmentsType attachments;
}
