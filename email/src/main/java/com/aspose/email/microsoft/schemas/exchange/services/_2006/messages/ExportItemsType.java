package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;

/**
 * <p>Java class for ExportItemsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsType", propOrder = {
    "itemIds"
})
public class ExportItemsType
    extends BaseRequestType
{

    // Required by the schema, but it stays null until setItemIds is called.
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfItemIdsType itemIds;

    /**
     * Gets the value of the itemIds property.
     * 
     * @return
     *     possible object is
     *     {@link ItemIdArray }
     *     
     */
    public NonEmptyArrayOfItemIdsType getItemIds() {
        return itemIds;
    }

    /**
     * Sets the value of the itemIds property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemIdArray }
     *     
     */
    public void setItemIds(NonEmptyArrayOfItemIdsType value) {
        // Stores the given object as is. Unlike the array setters in this package, it neither
        // copies nor drops null entries.
        this.itemIds = value;
    }

}
