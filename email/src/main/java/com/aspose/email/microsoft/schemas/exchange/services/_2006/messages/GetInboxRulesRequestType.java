package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesRequestType", propOrder = {
        "mailboxSmtpAddress"
})
public class GetInboxRulesRequestType
        extends BaseRequestType {

    // Optional element. Left null, MailboxSmtpAddress is omitted from the request.
    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;

    /**
     * Sets the value of the mailboxSmtpAddress property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMailboxSmtpAddress(String value) {
        this.mailboxSmtpAddress = value;
    }

}
