/*
 * Delegate update request holding an optional DelegateUsers wrapper. It can be read or written
 * either as that wrapper or as a plain array, which is converted to and from the wrapper's list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDelegateType", propOrder = {
        "delegateUsers"
})
public class UpdateDelegateType extends BaseDelegateType {

    @XmlElement(name = "DelegateUsers")
    protected ArrayOfDelegateUserType delegateUsers;

    public ArrayOfDelegateUserType getDelegateUsers() {
        return delegateUsers;
    }

    public void setDelegateUsers(ArrayOfDelegateUserType value) {
        this.delegateUsers = value;
    }

    // Never returns null. With no wrapper set it gives an empty array; otherwise it gives a new
    // array of the list entries in order.
    public DelegateUserType[] getDelegateUsersArray() {
        if (delegateUsers == null) {
            return new DelegateUserType[0];
        }
        return delegateUsers.getDelegateUsers().toArray(new DelegateUserType[0]);
    }

    // Replaces the wrapper with a new one holding each entry in array order, nulls included. A
    // null array throws NullPointerException.
    public void setDelegateUsers(DelegateUserType[] value) {
        this.delegateUsers = new ArrayOfDelegateUserType();
        for (DelegateUserType user : value) {
            this.delegateUsers.getDelegateUsers().add(user);
        }
    }

}
