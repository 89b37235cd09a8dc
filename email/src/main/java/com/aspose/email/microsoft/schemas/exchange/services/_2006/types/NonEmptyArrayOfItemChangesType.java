/*
 * Collects item changes for JAXB, each written as an ItemChange element in list order. All four
 * methods funnel into getItemChanges, which makes the list on first use, so adding never hits a
 * null field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangesType", propOrder =
        {
                "itemChanges"
        })
public class NonEmptyArrayOfItemChangesType {

    @XmlElement(name = "ItemChange", required = true)
    protected List<ItemChangeType> itemChanges;

    public List<ItemChangeType> getItemChanges() {
        if (itemChanges == null) {
            itemChanges = new ArrayList<>();
        }
        return this.itemChanges;
    }

    // This goes through the getter, so the first add creates the list.
    public void addItemChange(ItemChangeType itemChange) {
        getItemChanges().add(itemChange);
    }

    public List<ItemChangeType> getItemChange() {
        return getItemChanges();
    }

    // Delegates to addItemChange. Duplicates and null are added as given, since ArrayList accepts
    // both.
    public void add(ItemChangeType value) {
        addItemChange(value);
    }

}
