package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class represents synchronized folder item to be deleted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsDeleteType", propOrder =
        {
                "itemId"
        })
public class SyncFolderItemsDeleteType {

    // Required by the schema. It is left null if missing, since nothing here checks for it.
    @XmlElement(name = "ItemId", required = true)
    protected ItemIdType itemId;

    /**
     * Gets the value of the itemId property.
     */
    public ItemIdType getItemId() {
        return itemId;
    }

}
