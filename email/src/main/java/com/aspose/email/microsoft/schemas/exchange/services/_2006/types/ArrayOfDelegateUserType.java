package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of delegate user objects.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDelegateUserType", propOrder = {
    "delegateUsers"
})
public class ArrayOfDelegateUserType {

    // Marked required, yet the list starts null and may stay empty. An empty list writes no
    // DelegateUser element.
    @XmlElement(name = "DelegateUser", required = true)
    protected List<DelegateUserType> delegateUsers;

    /**
     * Gets the value of the delegateUsers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the delegateUser property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDelegateUsers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DelegateUser }
     * 
     * 
     */
    public List<DelegateUserType> getDelegateUsers() {
        if (delegateUsers == null) {
            delegateUsers = new ArrayList<>();
        }
        return delegateUsers;
    }

    // Appends at the end, creating the list first if it is null. A null item is stored as given.
    public void addDelegateUser(DelegateUserType item) {
        getDelegateUsers().add(item);
    }

    public void add(DelegateUserType value) {
        addDelegateUser(value);
    }

    public List<DelegateUserType> getDelegateUser() {
        return getDelegateUsers();
    }

}
