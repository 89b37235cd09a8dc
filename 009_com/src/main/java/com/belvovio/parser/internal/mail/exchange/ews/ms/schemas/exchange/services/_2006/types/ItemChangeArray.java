package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangesType", propOrder =
        {
                "itemChange"
        })
public class ItemChangeArray {

    @XmlElement(name = "ItemChange", required = true)
    protected List<ItemChange> itemChanges;

    public List<ItemChange> getItemChanges() {
        if (itemChanges == null) {
            itemChanges = new ArrayList<>();
        }
        return this.itemChanges;
    }

    // This goes through the getter, so the first add creates the list.
    public void addItemChange(ItemChange itemChange) {
        getItemChanges().add(itemChange);
    }
}
