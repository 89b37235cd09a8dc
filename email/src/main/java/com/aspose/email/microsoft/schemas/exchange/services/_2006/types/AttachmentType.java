/*
 * JAXB binding for attachment metadata: an AttachmentId plus Name, ContentType, ContentId,
 * ContentLocation and Size elements, written in propOrder sequence. Only name and content type
 * have setters, and each object getter returns null when its element was absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentType", propOrder = {
        "attachmentId",
        "name",
        "contentType",
        "contentId",
        "contentLocation",
        "size"
})
public class AttachmentType {

    @XmlElement(name = "AttachmentId")
    protected AttachmentIdType attachmentId;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "ContentType")
    protected String contentType;
    @XmlElement(name = "ContentId")
    protected String contentId;
    @XmlElement(name = "ContentLocation")
    protected String contentLocation;
    // Kept as an Integer so that a missing Size element stays null instead of becoming 0.
    @XmlElement(name = "Size")
    protected Integer size;

    public AttachmentIdType getAttachmentId() {
        return attachmentId;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentLocation() {
        return contentLocation;
    }

    public Integer getSize() {
        return size;
    }

    // True only when a Size element was read. For example, no Size element gives false, while a
    // Size of 0 gives true.
    public boolean getSizeSpecified() {
        return size != null;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

}
