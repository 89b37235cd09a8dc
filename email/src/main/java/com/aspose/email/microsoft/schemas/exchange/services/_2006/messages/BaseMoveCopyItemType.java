package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BaseMoveCopyItemType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseMoveCopyItemType", propOrder = {
        "toFolderId",
        "itemIds"
})
@XmlSeeAlso({
        // Lets a JAXB context built from this type also bind the listed subclasses.
        CopyItemType.class,
        MoveItemType.class
})
public class BaseMoveCopyItemType
        extends BaseRequestType {

    /**
     * Gets the value of the toFolderId property.
     * 
     * @return possible object is {@link TargetFolderId }
     * 
     */
    public TargetFolderIdType getToFolderId() {
        return toFolderId;
    }

    /**
     * Sets the value of the toFolderId property.
     * 
     * @param value allowed object is {@link TargetFolderId }
     * 
     */
    public void setToFolderId(TargetFolderIdType value) {
        this.toFolderId = value;
    }

    /**
     * Sets the value of the itemIds property.
     * 
     * @param value allowed objects are {@link ItemId }, null entries are skipped
     *
     */
    public void setItemIds(ItemIdType[] value) {
        // Replaces any previous item list. Null entries are skipped, an empty array leaves the
        // list empty, and a null array throws NullPointerException in the loop.
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (ItemIdType item : value) {
            if (item != null)
                this.itemIds.getItemIds().add(item);
        }
    }

    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    @XmlElement(name = "ToFolderId", required = true)
    protected TargetFolderIdType toFolderId;
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

}
