/*
 * One read-state change from an item sync: the item's ID and its IsRead value, filled only by
 * unmarshalling since there are no setters.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsReadFlagType", propOrder = {
        "itemId",
        "isRead"
})
public class SyncFolderItemsReadFlagType {

    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;

    public ItemIdType getItemId() {
        return itemId;
    }

    // Returns a boxed Boolean that is null when IsRead was absent, so unboxing it directly would
    // throw NullPointerException.
    public Boolean isIsRead() {
        return isRead;
    }

}
