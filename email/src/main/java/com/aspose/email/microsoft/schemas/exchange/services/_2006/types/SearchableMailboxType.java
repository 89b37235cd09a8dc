/*
 * Read-only JAXB binding for one searchable mailbox, written as the SMTP address followed by the
 * display name per propOrder; with no setters, the fields are filled by unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchableMailboxType", propOrder = {
        "primarySmtpAddress",
        "displayName"
})
public class SearchableMailboxType {

    @XmlElement(name = "PrimarySmtpAddress")
    protected String primarySmtpAddress;
    @XmlElement(name = "DisplayName")
    protected String displayName;

    // Returns null when the PrimarySmtpAddress element was absent.
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    public String getDisplayName() {
        return displayName;
    }

}
