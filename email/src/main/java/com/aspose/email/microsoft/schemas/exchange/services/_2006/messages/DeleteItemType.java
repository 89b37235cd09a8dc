package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DeleteItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteItemType", propOrder = {
    "itemIds"
})
public class DeleteItemType
    extends BaseRequestType
{

    /**
     * Element ItemIds.
     */
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    /**
     * Attribute DeleteType.
     */
    @XmlAttribute(name = "DeleteType", required = true)
    protected DisposalType deleteType;
    /**
     * Attribute SendMeetingCancellations.
     */
    @XmlAttribute(name = "SendMeetingCancellations")
    protected CalendarItemCreateOrDeleteOperationType sendMeetingCancellations;
    // Optional attribute; null leaves it out of the XML.
    @XmlAttribute(name = "AffectedTaskOccurrences")
    protected AffectedTaskOccurrencesType affectedTaskOccurrences;

    // Returns whichever container was set last, by setItemIds or setItemIdArray.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Shares the field with setItemIdArray, so whichever runs last wins. The container is stored
    // as given, without a copy.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType itemIds) {
        this.itemIds = itemIds;
    }

    // DeleteType is a required attribute; null is not rejected here.
    public void setDeleteType(DisposalType deleteType) {
        this.deleteType = deleteType;
    }

    // Optional attribute; null omits it.
    public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType sendMeetingCancellations) {
        this.sendMeetingCancellations = sendMeetingCancellations;
    }

    // Optional attribute; null omits it.
    public void setAffectedTaskOccurrences(AffectedTaskOccurrencesType affectedTaskOccurrences) {
        this.affectedTaskOccurrences = affectedTaskOccurrences;
    }

    // Discards any earlier itemIds, including one passed to setItemIds, and skips null entries:
    // {a, null, b} gives two ids. An empty array gives an empty container. A null array throws
    // NullPointerException.
    public void setItemIdArray(ItemIdType[] itemIdArray) {
        itemIds = new NonEmptyArrayOfBaseItemIdsType();
        for (ItemIdType baseItemId : itemIdArray)
            if (baseItemId != null)
                itemIds.addItemId(baseItemId);

    }

}
