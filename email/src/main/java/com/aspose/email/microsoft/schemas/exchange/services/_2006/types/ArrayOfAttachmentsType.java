package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of attachment objects.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAttachmentsType", propOrder = {
    "attachments"
})
public class ArrayOfAttachmentsType {

    // FileAttachment and ItemAttachment elements share one list in document order. The element
    // name decides which subclass is created.
    @XmlElements({
        @XmlElement(name = "FileAttachment", type = FileAttachmentType.class),
        @XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class)
    })
    protected List<AttachmentType> attachments;

    /**
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the attachments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttachments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FileAttachment }
     * {@link ItemAttachment }
     * 
     * 
     */
    public List<AttachmentType> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<AttachmentType>();
        }
        return this.attachments;
    }

    // Creates the list if needed, then indexes it. Any index outside 0 to size-1 throws
    // IndexOutOfBoundsException, including every index on an empty list.
    public AttachmentType getAttachment(int index) {
        return getAttachments().get(index);
    }

    public List<AttachmentType> getItemAttachmentOrFileAttachment() {
        return getAttachments();
    }

    public AttachmentType get(int index) {
        return getAttachments().get(index);
    }

    public int size() {
        return getAttachments().size();
    }

}
