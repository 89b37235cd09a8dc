package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfAttachmentsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAttachmentsType", propOrder = { "attachments" })
public class NonEmptyArrayOfAttachmentsType {

	// The element name is chosen by the attachment's runtime class, either FileAttachment or
	// ItemAttachment.
	@XmlElements({
		@XmlElement(name = "FileAttachment", type = FileAttachmentType.class),
		@XmlElement(name = "ItemAttachment", type = ItemAttachmentType.class)
	})
	protected List<AttachmentType> attachments;

	public List<AttachmentType> getAttachments() {
		if (this.attachments == null) {
			this.attachments = new ArrayList<AttachmentType>();
		}
		return this.attachments;
	}

	// This creates the list as a side effect. It returns 0 when nothing has been added.
	public int size(){
		return getAttachments().size();
	}

	// Only FileAttachment is accepted here. An ItemAttachment must be added through
	// getAttachments.
	public void addAttachment(FileAttachmentType value) {
		getAttachments().add(value);
	}

    public void add(FileAttachmentType value) {
        addAttachment(value);
    }

    public List<AttachmentType> getItemAttachmentOrFileAttachment() {
        return getAttachments();
    }

}
