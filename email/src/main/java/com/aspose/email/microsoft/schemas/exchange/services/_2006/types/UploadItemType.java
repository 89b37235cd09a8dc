/*
 * JAXB bean for an item upload: a target folder or item id, a create action and the raw item
 * bytes. Fields are bound directly and written in ParentFolderId, ItemId, Data order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemType", propOrder = {
        "parentFolderId",
        "itemId",
    "data"
})
public class UploadItemType {

    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    // Written as an attribute of the upload element, not as a child element, so it takes no place
    // in propOrder.
    @XmlAttribute(name = "CreateAction")
    protected CreateActionType createAction;
    // JAXB writes byte[] as base64 text and decodes it again on reading.
    @XmlElement(name = "Data", required = true)
    protected byte[] data;

    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public void setCreateAction(CreateActionType value) {
        this.createAction = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

}
