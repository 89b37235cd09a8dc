package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MemberType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberType", propOrder = {
    "mailbox"
})
public class MemberType {

    // Mailbox is an optional child element, so getMailbox returns null when it is absent.
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    // Key is read from the XML attribute; no setter exists, so it is filled only by unmarshalling.
    @XmlAttribute(name = "Key")
    protected String key;

    /**
     * Gets the value of the mailbox property.
     *
     * @return possible object is {@link EmailAddress }
     */
    public EmailAddressType getMailbox() {
        return mailbox;
    }

    /**
     * Sets the value of the mailbox property.
     *
     * @param value allowed object is {@link EmailAddress }
     */
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return possible object is {@link String }
     */
    public String getKey() {
        return key;
    }

}
