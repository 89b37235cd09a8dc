package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemChangeDescriptionsType", propOrder =
        {
                "appendToItemFieldOrSetItemFieldOrDeleteItemField"
        })
public class ItemChangeDescriptionArray {

    // Only SetItemField, DeleteItemField and AppendToItemField have element names in this list.
    // Each entry's class picks its element.
    @XmlElements
    ({
            @XmlElement(name = "DeleteItemField", type = DeleteItemField.class),
            @XmlElement(name = "AppendToItemField", type = AppendToItemField.class),
            @XmlElement(name = "SetItemField", type = SetItemField.class)
    })
    protected List<ItemChangeDescription> itemChangeDescriptions;

    public List<ItemChangeDescription> getItemChangeDescriptions() {
        if (itemChangeDescriptions == null) {
            itemChangeDescriptions = new ArrayList<>();
        }
        return this.itemChangeDescriptions;
    }

    // This takes the base type and creates the list on first use. Only the three subclasses listed
    // above have element names.
    public void addItemChangeDescription(ItemChangeDescription itemChangeDescription) {
        getItemChangeDescriptions().add(itemChangeDescription);

    }

}
