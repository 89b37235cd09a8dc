package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType", propOrder = {
        "itemShape",
        "itemIds"
})
public class GetItemType
        extends BaseRequestType {

    // Required by the schema, as are ItemIds, but nothing here checks either. A literal null
    // passed to setItemIds is ambiguous among the three overloads and does not compile unless
    // cast.
    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;

    /**
     * Gets the value of the itemShape property.
     *
     * @return possible object is
     * {@link ItemResponseShape }
     */
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    /**
     * Sets the value of the itemShape property.
     *
     * @param value allowed object is
     *              {@link ItemResponseShape }
     */
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    /**
     * Gets the value of the itemIds property.
     *
     * @return possible object is
     * {@link BaseItemIdArray }
     */
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    /**
     * Sets the value of the itemIds property.
     *
     * @param value allowed object is
     *              {@link BaseItemIdArray }
     */
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * Sets the value of the itemIds property.
     *
     * @param ids allowed object is
     *            {@link BaseItemId }
     */
    public void setItemIds(BaseItemIdType[] ids) {
        // Builds a new array on each call, discarding earlier ids. Null entries are skipped, so
        // {a, null, b} yields a, b in that order. A null array throws NullPointerException.
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType id : ids) {
            if (id != null)
                this.itemIds.getItemIds().add(id);
        }
    }

    /**
     * Sets the value of the itemIds property.
     *
     * @param ids allowed object is
     *            {@link ItemId }
     */
    public void setItemIds(Iterable<ItemIdType> ids) {
        // Same rules as the array form, for any Iterable, with each ItemId added as a BaseItemId.
        // An empty iterable leaves itemIds empty but not null. A null iterable throws
        // NullPointerException.
        this.itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (BaseItemIdType id : ids) {
            if (id != null)
                this.itemIds.getItemIds().add(id);
        }
    }

}
