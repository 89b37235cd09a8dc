package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType", propOrder =
        {
                "itemId",
                "occurrenceItemId",
                "recurringMasterItemId",
                "updates"
        })
public class ItemChange {

    // The item id is optional, so it may be null. Updates is marked required.
    @XmlElement(name = "ItemId")
    protected ItemId itemId;
    @XmlElement(name = "Updates", required = true)
    protected ItemChangeDescriptionArray updates;

    public ItemId getItemId() {
        return itemId;
    }

    public void setItemId(ItemId value) {
        this.itemId = value;
    }

    public ItemChangeDescriptionArray getUpdates() {
        return updates;
    }

    public void setUpdates(ItemChangeDescriptionArray value) {
        this.updates = value;
    }

    // This always replaces any existing updates with a new array and skips null entries. For
    // example, [a, null, b] gives two updates. A null array throws NullPointerException.
    public void setUpdatesFromDescriptions(ItemChangeDescription[] value) {

        this.updates = new ItemChangeDescriptionArray();

        for (ItemChangeDescription description : value) {
            if (description != null) {
                updates.getItemChangeDescriptions().add(description);
            }
        }
    }

    // This reads and writes the same field as setItemId and getItemId.
    public void setItemIdAlias(ItemId value) {
        setItemId(value);
    }

    public ItemId getItemIdAlias() {
        return getItemId();
    }
}
