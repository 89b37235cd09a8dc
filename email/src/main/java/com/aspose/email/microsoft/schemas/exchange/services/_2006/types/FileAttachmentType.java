package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * File attachment with its raw content bytes and an optional contact-photo flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileAttachmentType", propOrder = {
    "isContactPhoto",
    "content"
})
public class FileAttachmentType
    extends AttachmentType
{

    // Boxed so that a missing element stays null; hasIsContactPhoto() tests for that.
    @XmlElement(name = "IsContactPhoto")
    protected Boolean isContactPhoto;
    @XmlElement(name = "Content")
    protected byte[] content;

    public Boolean getIsContactPhoto() {
        return isContactPhoto;
    }

    public void setIsContactPhoto(Boolean value) {
        this.isContactPhoto = value;
    }

    public byte[] getContent() {
        return content;
    }

    // The caller's array is stored itself, not a copy, so later changes to it show in the
    // attachment.
    public void setContent(byte[] value) {
        this.content = (value);
    }

    public boolean hasIsContactPhoto() {
        return isContactPhoto!= null;
    }

    // This unboxes the stored value, so call it only when hasIsContactPhoto() is true; otherwise
    // it throws NullPointerException.
    public boolean isContactPhoto() {
        return getIsContactPhoto();
    }

    public Boolean isIsContactPhoto() {
        return isContactPhoto;
    }

    public boolean isContactPhotoSpecified() {
        return isContactPhoto != null;
    }

}
