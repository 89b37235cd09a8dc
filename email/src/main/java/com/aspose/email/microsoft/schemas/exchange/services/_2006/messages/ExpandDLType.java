package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

/**
 * <p>Java class for ExpandDLType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpandDLType", propOrder = {
    "mailbox"
})
public class ExpandDLType
    extends BaseRequestType
{

    // Marked required, but nothing here checks it. If setMailbox is never called or is given null,
    // the element is left out.
    @XmlElement(name = "Mailbox", required = true)
    protected EmailAddressType mailbox;

    /**
     * Sets the value of the mailbox property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmailAddress }
     *     
     */
    public void setMailbox(EmailAddressType value) {
        this.mailbox = value;
    }

}
