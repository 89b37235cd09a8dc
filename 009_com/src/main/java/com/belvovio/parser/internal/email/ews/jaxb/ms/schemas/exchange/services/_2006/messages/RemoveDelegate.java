package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ArrayOfUserIds;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request to remove delegates. UserIds is marked required, so setUserIds must be called before
 * marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveDelegateType", propOrder = {"userIds"})
public class RemoveDelegate extends BaseDelegate {
    @XmlElement(name = "UserIds", required = true)
    protected ArrayOfUserIds userIds;

    public ArrayOfUserIds getUserIds() {
        return userIds;
    }


    // Builds a new list from the non-null ids in order and drops any earlier list. A null array
    // throws NullPointerException.
    public void setUserIds(UserId[] userIds)
    {
        this.userIds = new ArrayOfUserIds();

        for (UserId u : userIds)
        {
            if (u != null)
            {
                this.userIds.addUserId(u);
            }
        }
    }
}
