package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserIdType", propOrder = {
    "userId"
})
public class ArrayOfUserIdType {

    @XmlElement(name = "UserId", required = true)
    protected List<UserIdType> userId;

    public List<UserIdType> getUserId() {
        if (userId == null) {
            userId = new ArrayList<UserIdType>();
        }
        return this.userId;
    }

    // Appends through the getter so the list exists; required is not checked here, so the list can
    // still be empty.
    public void addUserId(UserIdType userIdItem) {
        getUserId().add(userIdItem);
    }

    public void add(UserIdType value) {
        addUserId(value);
    }

}
