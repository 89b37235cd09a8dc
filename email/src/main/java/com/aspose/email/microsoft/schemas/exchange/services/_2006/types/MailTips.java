/*
 * Carries the mail tips reported for one recipient as JAXB-bound fields, which are read and
 * written directly in propOrder order. Each tip is optional: a wrapper-typed field stays null when
 * the XML has no such element, and a null field is left out when marshalling. Only the
 * pending-tips list is created on demand; every other property has a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * The mail tips of one recipient.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTips", propOrder = {
    "recipientAddress",
    "pendingMailTips",
    "outOfOffice",
    "mailboxFull",
    "customMailTip",
    "totalMemberCount",
    "externalMemberCount",
    "maxMessageSize",
    "deliveryRestricted",
    "isModerated",
    "invalidRecipient"
})
public class MailTips {

    @XmlElement(name = "RecipientAddress")
    protected EmailAddressType recipientAddress;

    // The pending mail tip names come as one whitespace-separated list in a single element.
    @XmlList
    @XmlElement(name = "PendingMailTips")
    protected List<String> pendingMailTips;

    @XmlElement(name = "OutOfOffice")
    protected OutOfOfficeMailTip outOfOffice;

    @XmlElement(name = "MailboxFull")
    protected Boolean mailboxFull;

    @XmlElement(name = "CustomMailTip")
    protected String customMailTip;

    @XmlElement(name = "TotalMemberCount")
    protected Integer totalMemberCount;

    @XmlElement(name = "ExternalMemberCount")
    protected Integer externalMemberCount;

    @XmlElement(name = "MaxMessageSize")
    protected Integer maxMessageSize;

    @XmlElement(name = "DeliveryRestricted")
    protected Boolean deliveryRestricted;

    @XmlElement(name = "IsModerated")
    protected Boolean isModerated;

    @XmlElement(name = "InvalidRecipient")
    protected Boolean invalidRecipient;

    public EmailAddressType getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(EmailAddressType value) {
        this.recipientAddress = value;
    }

    // Never returns null and returns the stored list itself. Because no setter exists, this is the
    // only way to change the pending tips.
    public List<String> getPendingMailTips() {
        if (pendingMailTips == null) {
            pendingMailTips = new ArrayList<String>();
        }
        return this.pendingMailTips;
    }

    public OutOfOfficeMailTip getOutOfOffice() {
        return outOfOffice;
    }

    public void setOutOfOffice(OutOfOfficeMailTip value) {
        this.outOfOffice = value;
    }

    // Despite the is- prefix, this returns a Boolean, so an absent MailboxFull gives null, and
    // unboxing that straight into a boolean throws NullPointerException.
    public Boolean isMailboxFull() {
        return mailboxFull;
    }

    public void setMailboxFull(Boolean value) {
        this.mailboxFull = value;
    }

    public String getCustomMailTip() {
        return customMailTip;
    }

    public void setCustomMailTip(String value) {
        this.customMailTip = value;
    }

    // Null means the element was absent, which is not the same as a count of 0; the same holds for
    // the external member count and the maximum message size.
    public Integer getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(Integer value) {
        this.totalMemberCount = value;
    }

    public Integer getExternalMemberCount() {
        return externalMemberCount;
    }

    public void setExternalMemberCount(Integer value) {
        this.externalMemberCount = value;
    }

    public Integer getMaxMessageSize() {
        return maxMessageSize;
    }

    public void setMaxMessageSize(Integer value) {
        this.maxMessageSize = value;
    }

    public Boolean isDeliveryRestricted() {
        return deliveryRestricted;
    }

    public void setDeliveryRestricted(Boolean value) {
        this.deliveryRestricted = value;
    }

    // The doubled prefix keeps the element name IsModerated. Like the other Boolean getters here,
    // it returns null when the element is absent.
    public Boolean isIsModerated() {
        return isModerated;
    }

    public void setIsModerated(Boolean value) {
        this.isModerated = value;
    }

    public Boolean isInvalidRecipient() {
        return invalidRecipient;
    }

    public void setInvalidRecipient(Boolean value) {
        this.invalidRecipient = value;
    }

}
