package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Names a well-known folder by an enum value rather than an opaque id. The Id attribute is
 * required; Mailbox is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DistinguishedFolderIdType", propOrder = {
    "mailbox"
})
public class DistinguishedFolderIdType
    extends BaseFolderIdType
{

    // When this is null, the Mailbox element is left out.
    @XmlElement(name = "Mailbox")
    protected EmailAddressType mailbox;
    @XmlAttribute(name = "Id", required = true)
    protected DistinguishedFolderIdNameType distinguishedId;

    public EmailAddressType getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

    public DistinguishedFolderIdNameType getDistinguishedId() {
        return distinguishedId;
    }

    public void setDistinguishedId(DistinguishedFolderIdNameType value) {
        this.distinguishedId = value;
    }
}
