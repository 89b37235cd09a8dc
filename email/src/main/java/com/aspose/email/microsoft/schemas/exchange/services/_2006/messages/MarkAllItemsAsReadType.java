package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>MarkAllItemsAsReadType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAllItemsAsReadType", propOrder = {
    "readFlag",
    "suppressReadReceipts",
    "folderIds"
})
public class MarkAllItemsAsReadType
    extends BaseRequestType
{

    // Primitive booleans are always written, so ReadFlag and SuppressReadReceipts go out as false
    // unless the setters are called; they cannot be omitted.
    @XmlElement(name = "ReadFlag")
    protected boolean readFlag;
    @XmlElement(name = "SuppressReadReceipts")
    protected boolean suppressReadReceipts;
    // Required element with no default. Marshalling before setFolderIds leaves it null, and the
    // element is then left out of the request.
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    /**
     * 设置 readFlag 属性的值。
     * 
     */
    public void setReadFlag(boolean value) {
        this.readFlag = value;
    }

    /**
     * 设置 suppressReadReceipts 属性的值。
     * 
     */
    public void setSuppressReadReceipts(boolean value) {
        this.suppressReadReceipts = value;
    }

    /**
     * 获取 folderIds 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link FolderIdArray }
     *     
     */
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    /**
     * 设置 folderIds 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link FolderIdArray }
     *     
     */
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

}
