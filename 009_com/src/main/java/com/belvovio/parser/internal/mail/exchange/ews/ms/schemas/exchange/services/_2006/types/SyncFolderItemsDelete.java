package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class SyncFolderItemsDelete {

    // Required by the schema. It is left null if missing, since nothing here checks for it.
    @XmlElement(name = "ItemId", required = true)
    protected ItemId itemId;

    /**
     * Gets the value of the itemId property.
     */
    public ItemId getItemId() {
        return itemId;
    }

}
