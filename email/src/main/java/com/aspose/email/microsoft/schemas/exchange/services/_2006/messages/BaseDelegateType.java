/*
 * Holds the Mailbox element shared by the add, remove, update and get delegate requests.
 * XmlSeeAlso registers those four classes with the JAXB context, so a BaseDelegateType reference
 * can bind to any of them. The class is abstract, so it is only created through a subclass.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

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
@XmlSeeAlso(value = {AddDelegateType.class, RemoveDelegateType.class, UpdateDelegateType.class, GetDelegateType.class})
public abstract class BaseDelegateType extends BaseRequestType {
    /**
     * Gets the mailbox property.
     */
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;

    /**
     * Gets the mailbox property.
     */
    public EmailAddressType getMailbox() {
        // Returns null until a value is set or unmarshalled; unlike the array wrappers, no default
        // is created.
        return mailbox;
    }

    /**
     * Sets the mailbox property.
     */
    public void setMailbox(EmailAddressType value) {
        // Stores the value as given, including null; the required flag on the field is not checked
        // here.
        this.mailbox = value;
    }
}
