package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;

/**
 * <p>Java class for AddDelegateType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddDelegateType", propOrder = {
    "delegateUsers"
})
public class AddDelegateType
    extends BaseDelegateType
{

    // Stays null until setDelegateUsers is called, even though the schema marks it required.
    @XmlElement(name = "DelegateUsers", required = true)
    protected ArrayOfDelegateUserType delegateUsers;

    /**
     * Gets the value of the delegateUsers property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfDelegateUsers }
     *     
     */
    public ArrayOfDelegateUserType getDelegateUsers() {
        return delegateUsers;
    }

    public DelegateUserType[] getDelegateUserArray() {
        // Throws NullPointerException if setDelegateUsers has not been called yet. Passing a
        // zero-length array lets toArray size the result to the list.
        return delegateUsers.getDelegateUsers().toArray(new DelegateUserType[0]);
    }

    /**
     * Replaces the delegateUsers property with a new list of the given users,
     * skipping null entries.
     * 
     * @param value
     *     the delegate users to set
     *     
     */
    public void setDelegateUsers(DelegateUserType[] value) {
        // Each call replaces the users from earlier calls. A null array throws in the loop. Null
        // entries are dropped, so {u1, null, u2} keeps two users.
        this.delegateUsers = new ArrayOfDelegateUserType();
        for (DelegateUserType user : value) {
            if (user != null) {
                this.delegateUsers.addDelegateUser(user);
            }
        }
    }

    public void setDelegateUsers(ArrayOfDelegateUserType value) {
        this.delegateUsers = value;
    }

    public DelegateUserType[] getDelegateUsersArray() {
        return getDelegateUserArray();
    }

}
