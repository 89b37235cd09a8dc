package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
                "itemChangeDescriptions"
        })
public class NonEmptyArrayOfItemChangeDescriptionsType {

    // Only SetItemField, DeleteItemField and AppendToItemField have element names in this list.
    // Each entry's class picks its element.
    @XmlElements
    ({
            @XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class),
            @XmlElement(name = "AppendToItemField", type = AppendToItemFieldType.class),
            @XmlElement(name = "SetItemField", type = SetItemFieldType.class)
    })
    protected List<ItemChangeDescriptionType> itemChangeDescriptions;

    public List<ItemChangeDescriptionType> getItemChangeDescriptions() {
        if (itemChangeDescriptions == null) {
            itemChangeDescriptions = new ArrayList<>();
        }
        return this.itemChangeDescriptions;
    }

    // This takes the base type and creates the list on first use. Only the three subclasses listed
    // above have element names.
    public void addItemChangeDescription(ItemChangeDescriptionType itemChangeDescription) {
        getItemChangeDescriptions().add(itemChangeDescription);

    }

    public List<ItemChangeDescriptionType> getAppendToItemFieldOrSetItemFieldOrDeleteItemField() {
        return getItemChangeDescriptions();
    }

    public void add(SetItemFieldType value) {
        addItemChangeDescription(value);
    }

}
