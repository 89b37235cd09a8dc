/*
 * Holds the mail tips reported for one recipient. JAXB fills it from XML by writing the fields
 * directly, since the class has only getters and no setters. The recipient address and the
 * pending-tips list are required elements. Every other element is optional and stays null when
 * absent, which is why wrapper types are used instead of primitives.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB set the protected fields directly, and propOrder fixes the sequence in
 * which the listed fields appear as XML elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name ="MailTips", propOrder =
        {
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

    @XmlElement(name = "RecipientAddress", required = true)
    protected EmailAddress recipientAddress;
    // @XmlList maps one element whose text is a whitespace-separated list of tokens, so text
    // holding two tokens becomes two list entries.
    @XmlList
    @XmlElement(name = "PendingMailTips", required = true)
    protected List<String> pendingMailTips;
    @XmlElement(name = "OutOfOffice")
    protected OutOfOffice outOfOffice;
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


    public EmailAddress getRecipientAddress() {
        return recipientAddress;
    }

    // Creates an empty list on first call when unmarshalling left the field null, so callers never
    // get null; the returned list is the field itself, so changing it changes this object.
    public List<String> getPendingMailTips() {
        if (pendingMailTips == null) {
            pendingMailTips = new ArrayList<>();
        }
        return this.pendingMailTips;
    }

    public OutOfOffice getOutOfOffice() {
        return outOfOffice;
    }

    public Boolean getMailboxFull() {
        return mailboxFull;
    }

    public String getCustomMailTip() {
        return customMailTip;
    }

    public Integer getTotalMemberCount() {
        return totalMemberCount;
    }

    public Integer getExternalMemberCount() {
        return externalMemberCount;
    }

    public Integer getMaxMessageSize() {
        return maxMessageSize;
    }

    public Boolean getDeliveryRestricted() {
        return deliveryRestricted;
    }

    public Boolean getIsModerated() {
        return isModerated;
    }

    public Boolean getInvalidRecipient() {
        return invalidRecipient;
    }

}
