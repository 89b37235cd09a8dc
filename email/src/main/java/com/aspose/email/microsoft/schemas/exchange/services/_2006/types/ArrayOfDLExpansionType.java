package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of mailboxes.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDLExpansionType", propOrder = {
    "mailboxes"
})
public class ArrayOfDLExpansionType {

    // Mailbox elements are bound as EmailAddress objects, one per element, in document order.
    @XmlElement(name = "Mailbox")
    protected List<EmailAddressType> mailboxes;

    /**
     * Gets the value of the mailboxes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mailbox property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMailboxes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailAddress }
     * 
     * 
     */
    public List<EmailAddressType> getMailboxes() {
        // Created lazily and stored, so this never returns null. An empty list marshals to no
        // Mailbox elements.
        if (mailboxes == null) {
            mailboxes = new ArrayList<>();
        }
        return mailboxes;
    }
}
