package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The base object for getting,adding,removing and updating delegate requests.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "BaseDelegateType", propOrder = {"mailbox"})
@XmlSeeAlso(value = {AddDelegateRequest.class, RemoveDelegate.class, UpdateDelegate.class, GetDelegateRequest.class})
public abstract class BaseDelegate extends BaseRequest {
    /**
     * Gets the mailbox property.
     */
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddress mailbox;

    /**
     * Gets the mailbox property.
     */
    public EmailAddress getMailbox() {
        // Shared by the delegate request subclasses listed in XmlSeeAlso, and null until it is set
        // or unmarshalled.
        return mailbox;
    }

    /**
     * Sets the mailbox property.
     */
    public void setMailbox(EmailAddress value) {
        // Accepts null even though Mailbox is marked required in the mapping.
        this.mailbox = value;
    }
}
