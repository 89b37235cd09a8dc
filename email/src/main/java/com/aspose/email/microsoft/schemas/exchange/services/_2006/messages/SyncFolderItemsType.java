package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for item changes in one folder. ItemShape and SyncFolderId are marked required and must
 * be set before marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsType", propOrder = {"itemShape", "syncFolderId", "syncState", "ignore", "maxChangesReturned"})
public class SyncFolderItemsType extends BaseRequestType {
    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "SyncFolderId", required = true)
    protected TargetFolderIdType syncFolderId;
    @XmlElement(name = "SyncState")
    protected String syncState;
    @XmlElement(name = "Ignore")
    protected ArrayOfBaseItemIdsType ignore;
    // A primitive int is always written. Left unset it goes out as 0 rather than being omitted.
    @XmlElement(name = "MaxChangesReturned")
    protected int maxChangesReturned;

    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    public TargetFolderIdType getSyncFolderId() {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderIdType value) {
        this.syncFolderId = value;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }

    public void setMaxChangesReturned(int value) {
        this.maxChangesReturned = value;
    }

    // Replaces any earlier Ignore list with a new one holding the non-null ids in array order,
    // duplicates kept. An empty or all-null array yields an empty list, and a null array throws
    // NullPointerException.
    public void setIgnore(ItemIdType[] itemIds){

        ignore = new ArrayOfBaseItemIdsType();
        for (ItemIdType item : itemIds)
        {
            if (item != null)
            {
                ignore.getItemIds().add(item);
            }
        }
    }

    public void setIgnore(ArrayOfBaseItemIdsType value) {
        this.ignore = value;
    }

    public ArrayOfBaseItemIdsType getIgnore() {
        return ignore;
    }

}
