/*
 * Builds a send request for JAXB, with ItemIds written before SavedItemFolderId and
 * SaveItemToFolder written as an attribute. Item ids come either as a ready wrapper or as an array
 * copied into a fresh wrapper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendItemType", propOrder = {
        "itemIds",
        "savedItemFolderId"
})
public class SendItemType extends BaseRequestType {

    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    // Boxed so the attribute is omitted until setSaveItemToFolder is called. Its setter takes a
    // primitive, so this class can't reset it to null.
    @XmlAttribute(name = "SaveItemToFolder")
    protected Boolean saveItemToFolder;

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value) {
        this.savedItemFolderId = value;
    }

    public void setSaveItemToFolder(boolean value) {
        this.saveItemToFolder = value;
    }

    // Replaces any earlier ItemIds with a new wrapper that holds every array entry in order, nulls
    // and duplicates included. An empty array leaves an empty list, and a null array throws
    // NullPointerException.
    public void setItemIds(BaseItemIdType[] value) {
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType id : value) {
            this.itemIds.getItemIds().add(id);
        }
    }

}
