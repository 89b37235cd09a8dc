package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RecipientTrackingEventType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientTrackingEventType", propOrder = {
})
public class RecipientTrackingEventType {

    // The empty propOrder means the child elements may appear in any order (xs:all).
    @XmlElement(name = "Date", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    @XmlElement(name = "Recipient", required = true)
    protected EmailAddressType recipient;
    @XmlElement(name = "DeliveryStatus", required = true)
    protected String deliveryStatus;
    @XmlElement(name = "EventDescription", required = true)
    protected String eventDescription;
    @XmlElement(name = "EventData")
    protected ArrayOfStringsType eventData;
    @XmlElement(name = "Server", required = true)
    protected String server;
    // BigInteger holds a non-negative integer of any size, so no overflow occurs on read.
    @XmlElement(name = "InternalId", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger internalId;
    // Both flags are Boolean and are null when the element is absent.
    @XmlElement(name = "BccRecipient")
    protected Boolean bccRecipient;
    @XmlElement(name = "HiddenRecipient")
    protected Boolean hiddenRecipient;
    @XmlElement(name = "UniquePathId")
    protected String uniquePathId;

    // Read-only accessors; values are set only by unmarshalling.
    public XMLGregorianCalendar getDate() {
        return date;
    }

    public EmailAddressType getRecipient() {
        return recipient;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public ArrayOfStringsType getEventData() {
        return eventData;
    }

    public String getServer() {
        return server;
    }

    public BigInteger getInternalId() {
        return internalId;
    }

    public Boolean getBccRecipient() {
        return bccRecipient;
    }

    public Boolean getHiddenRecipient() {
        return hiddenRecipient;
    }

    public String getUniquePathId() {
        return uniquePathId;
    }

    public Boolean isBccRecipient() {
        return bccRecipient;
    }

    public Boolean isHiddenRecipient() {
        return hiddenRecipient;
    }

}
