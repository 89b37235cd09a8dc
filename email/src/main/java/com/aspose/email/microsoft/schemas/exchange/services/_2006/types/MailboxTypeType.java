/*
 * Lists the two mailbox kinds as constants, each tied to its XML text by its enum value
 * annotation, which JAXB uses in both directions.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MailboxTypeType")
@XmlEnum
public enum MailboxTypeType {

    @XmlEnumValue("Mailbox")
    MAILBOX("Mailbox"),
    @XmlEnumValue("PrivateDL")
    PRIVATE_DL("PrivateDL");

    private final String value;

    MailboxTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
