package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an archive item request.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArchiveItemType", propOrder = {"archiveSourceFolderId", "itemIds"})
public class ArchiveItemType extends BaseRequestType {
    /**
     * Gets the id of source folder to be archived.
     */
    @XmlElement(name = "ArchiveSourceFolderId", required = true)
    protected TargetFolderIdType archiveSourceFolderId;

    /**
     * Gets the item ids.
     */
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    /**
     * Gets the id of source folder to be archived.
     */
    public TargetFolderIdType getArchiveSourceFolderId() {
        // Null until it is set or unmarshalled, and the getter does not create a default.
        return archiveSourceFolderId;
    }

    /**
     * Sets the id of source folder to be archived.
     */
    public void setArchiveSourceFolderId(TargetFolderIdType value) {
        // Accepts null, because this setter does not enforce the required ArchiveSourceFolderId
        // element.
        this.archiveSourceFolderId = value;
    }

    /**
     * Gets the item ids.
     */
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        // Returns the stored array object itself, so changes made through it affect this request.
        return itemIds;
    }

    /**
     * Sets the item ids.
     */
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        // Keeps the given reference, so later changes to that array object show through this
        // request.
        this.itemIds = value;
    }
}
