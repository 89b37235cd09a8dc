package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;

/**
 * <p>
 * Java class for GetMailTipsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsType", propOrder = { "sendingAs", "recipients", "mailTipsRequested" })
public class GetMailTipsType extends BaseRequestType {

    @XmlElement(name = "SendingAs", required = true)
    protected EmailAddressType sendingAs;
    @XmlElement(name = "Recipients", required = true)
    protected ArrayOfRecipientsType recipients;
    // @XmlList writes the whole list as one element whose text is the entries joined by single
    // spaces, so ["A","B"] becomes "A B". An entry containing whitespace would be read back as
    // several values.
    @XmlList
    @XmlElement(name = "MailTipsRequested", required = true)
    protected List<String> mailTipsRequested;

    /**
     * Sets the value of the sendingAs property.
     * 
     * @param value
     *            allowed object is
     *            {@link EmailAddress }
     *            
     */
    public void setSendingAs(EmailAddressType value) {
        // Stores the reference as given. A null value leaves the required SendingAs element out.
        this.sendingAs = value;
    }

    /**
     * Gets the value of the recipients property.
     * 
     * @return possible object is
     *         {@link RecipientList }
     *         
     */
    public ArrayOfRecipientsType getRecipients() {
        return recipients;
    }

    /**
     * Sets the value of the recipients property.
     * 
     * @param value
     *            allowed object is
     *            {@link RecipientList }
     *            
     */
    public void setRecipients(ArrayOfRecipientsType value) {
        // Stores the reference without copying, so later changes to the list object show up in
        // this request.
        this.recipients = value;
    }

    /**
     * Gets the value of the mailTipsRequested property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mailTipsRequested property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMailTipsRequested().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMailTipsRequested() {
        // Created on first access so callers can add to the result directly. If it is never
        // fetched, the field stays null and the required element is omitted.
        if (mailTipsRequested == null) {
            mailTipsRequested = new ArrayList<String>();
        }
        return this.mailTipsRequested;
    }

}
