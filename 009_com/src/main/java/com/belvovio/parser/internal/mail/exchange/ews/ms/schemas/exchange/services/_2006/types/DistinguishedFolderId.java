package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class DistinguishedFolderId
    extends BaseFolderId
{

    // When this is null, the Mailbox element is left out.
    @XmlElement(name = "Mailbox")
    protected EmailAddress mailbox;
    @XmlAttribute(name = "Id", required = true)
    protected DistinguishedFolderIdName distinguishedId;

    public EmailAddress getMailbox() {
        return mailbox;
    }

    public void setMailbox(EmailAddress value) {
        this.mailbox = value;
    }

    public DistinguishedFolderIdName getDistinguishedId() {
        return distinguishedId;
    }

    public void setDistinguishedId(DistinguishedFolderIdName value) {
        this.distinguishedId = value;
    }
}
