package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of e-mail addresses.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEmailAddressesType", propOrder = {
    "addresses"
})
public class ArrayOfEmailAddressesType {

    // Each Address element becomes one EmailAddress, in document order.
    @XmlElement(name = "Address")
    protected List<EmailAddressType> addresses;

    /**
     * Gets the value of the addresses property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the address property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddresses().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmailAddress }
     * 
     * 
     */
    public List<EmailAddressType> getAddresses() {
        // Never returns null. The list made on first call is kept, so edits to the result change
        // what is marshalled.
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        return addresses;
    }

    public List<EmailAddressType> getAddress() {
        return getAddresses();
    }

}
