package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType", propOrder =
        {
                "itemId",
                "updates"
        })
public class ItemChangeType {

    // The item id is optional, so it may be null. Updates is marked required.
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Updates", required = true)
    protected NonEmptyArrayOfItemChangeDescriptionsType updates;

    public ItemIdType getItemId() {
        return itemId;
    }

    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    public NonEmptyArrayOfItemChangeDescriptionsType getUpdates() {
        return updates;
    }

    public void setUpdates(NonEmptyArrayOfItemChangeDescriptionsType value) {
        this.updates = value;
    }

    // This always replaces any existing updates with a new array and skips null entries. For
    // example, [a, null, b] gives two updates. A null array throws NullPointerException.
    public void setUpdatesFromDescriptions(ItemChangeDescriptionType[] value) {

        this.updates = new NonEmptyArrayOfItemChangeDescriptionsType();

        for (ItemChangeDescriptionType description : value) {
            if (description != null) {
                updates.getItemChangeDescriptions().add(description);
            }
        }
    }

    // This reads and writes the same field as setItemId and getItemId.
    public void setItemIdAlias(ItemIdType value) {
        setItemId(value);
    }

    public ItemIdType getItemIdAlias() {
        return getItemId();
    }

    public ItemIdType getItem() {
        return getItemId();
    }

    public void setItem(ItemIdType value) {
        setItemId(value);
    }

}
