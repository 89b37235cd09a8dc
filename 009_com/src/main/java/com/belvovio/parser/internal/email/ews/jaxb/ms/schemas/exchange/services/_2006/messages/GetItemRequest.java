package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemResponseShape;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType", propOrder = {
        "itemShape",
        "itemIds"
})
public class GetItemRequest
        extends BaseRequest {

    // Required by the schema, as are ItemIds, but nothing here checks either. A literal null
    // passed to setItemIds is ambiguous among the three overloads and does not compile unless
    // cast.
    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShape itemShape;
    @XmlElement(name = "ItemIds", required = true)
    protected BaseItemIdArray itemIds;

    /**
     * Gets the value of the itemShape property.
     *
     * @return possible object is
     * {@link ItemResponseShape }
     */
    public ItemResponseShape getItemShape() {
        return itemShape;
    }

    /**
     * Sets the value of the itemShape property.
     *
     * @param value allowed object is
     *              {@link ItemResponseShape }
     */
    public void setItemShape(ItemResponseShape value) {
        this.itemShape = value;
    }

    /**
     * Gets the value of the itemIds property.
     *
     * @return possible object is
     * {@link BaseItemIdArray }
     */
    public BaseItemIdArray getItemIds() {
        return itemIds;
    }

    /**
     * Sets the value of the itemIds property.
     *
     * @param value allowed object is
     *              {@link BaseItemIdArray }
     */
    public void setItemIds(BaseItemIdArray value) {
        this.itemIds = value;
    }

    /**
     * Sets the value of the itemIds property.
     *
     * @param ids allowed object is
     *            {@link BaseItemId }
     */
    public void setItemIds(BaseItemId[] ids) {
        // Builds a new array on each call, discarding earlier ids. Null entries are skipped, so
        // {a, null, b} yields a, b in that order. A null array throws NullPointerException.
        this.itemIds = new BaseItemIdArray();
        for (BaseItemId id : ids) {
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
    public void setItemIds(Iterable<ItemId> ids) {
        // Same rules as the array form, for any Iterable, with each ItemId added as a BaseItemId.
        // An empty iterable leaves itemIds empty but not null. A null iterable throws
        // NullPointerException.
        this.itemIds = new BaseItemIdArray();
        for (BaseItemId id : ids) {
            if (id != null)
                this.itemIds.getItemIds().add(id);
        }
    }

}
