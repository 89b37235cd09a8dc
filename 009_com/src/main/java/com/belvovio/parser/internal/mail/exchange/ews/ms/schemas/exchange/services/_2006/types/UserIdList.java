package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class UserIdList {

    @XmlElement(name = "UserId", required = true)
    protected List<UserId> userId;

    public List<UserId> getUserId() {
        if (userId == null) {
            userId = new ArrayList<UserId>();
        }
        return this.userId;
    }

    // Appends through the getter so the list exists; required is not checked here, so the list can
    // still be empty.
    public void addUserId(UserId userIdItem) {
        getUserId().add(userIdItem);
    }

}
