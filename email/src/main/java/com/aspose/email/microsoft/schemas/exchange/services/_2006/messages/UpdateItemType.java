package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType", propOrder = {
        "itemChanges"
})
public class UpdateItemType extends BaseRequestType {

    @XmlElement(name = "ItemChanges")
    protected NonEmptyArrayOfItemChangesType itemChanges;

    public NonEmptyArrayOfItemChangesType getItemChanges() {
        return itemChanges;
    }

    public void setItemChanges(NonEmptyArrayOfItemChangesType value) {
        this.itemChanges = value;
    }

    public void setItemChanges(ItemChangeType[] value) {
        this.itemChanges = new NonEmptyArrayOfItemChangesType();
        for (ItemChangeType change : value) {
            this.itemChanges.getItemChanges().add(change);
        }
    }

}
