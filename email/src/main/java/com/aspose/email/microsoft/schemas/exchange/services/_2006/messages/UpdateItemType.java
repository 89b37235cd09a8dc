/*
 * Item update request made of one ItemChanges element plus three optional attributes for conflict
 * resolution, message disposition and meeting invitations or cancellations. JAXB writes each
 * attribute only when its field is non-null. The changes can be given either as a ready wrapper or
 * as an array copied into a new one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemType", propOrder = {
        "itemChanges"
})
public class UpdateItemType extends BaseRequestType {

    // A null value leaves the ItemChanges element out of the output.
    @XmlElement(name = "ItemChanges")
    protected NonEmptyArrayOfItemChangesType itemChanges;
    // All three attribute fields are set-only, and passing null to their setters drops the
    // attribute from the output.
    @XmlAttribute(name = "ConflictResolution")
    protected ConflictResolutionType conflictResolution;
    @XmlAttribute(name = "MessageDisposition")
    protected MessageDispositionType messageDisposition;
    @XmlAttribute(name = "SendMeetingInvitationsOrCancellations")
    protected CalendarItemUpdateOperationType sendMeetingInvitationsOrCancellations;

    public NonEmptyArrayOfItemChangesType getItemChanges() {
        return itemChanges;
    }

    public void setItemChanges(NonEmptyArrayOfItemChangesType value) {
        this.itemChanges = value;
    }

    public void setConflictResolution(ConflictResolutionType value) {
        this.conflictResolution = value;
    }

    public void setMessageDisposition(MessageDispositionType value) {
        this.messageDisposition = value;
    }

    public void setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType value) {
        this.sendMeetingInvitationsOrCancellations = value;
    }

    // Replaces any earlier wrapper with a new one holding every change in array order, nulls and
    // duplicates kept; for example, two changes give a two-entry list. A null array throws
    // NullPointerException.
    public void setItemChanges(ItemChangeType[] value) {
        this.itemChanges = new NonEmptyArrayOfItemChangesType();
        for (ItemChangeType change : value) {
            this.itemChanges.getItemChanges().add(change);
        }
    }

}
